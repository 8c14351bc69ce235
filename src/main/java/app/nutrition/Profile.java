/*
 * Immutable user profile used as a value: sex, age, height, weight, activity level, goal, an
 * optional calorie override and a diabetes flag. The no-argument constructor supplies a full
 * default profile. copy builds variants by merging arguments with an existing profile under a bit
 * mask. equals and hashCode cover every field.
 */
package app.nutrition;

import kotlin.jvm.internal.Intrinsics;

/** User profile settings. */
public final class Profile {
    public final Gender sex;
    public final int age, heightCm;
    public final ActivityLevel activity;
    public final GoalType goal;
    public final double weightKg;
    /**
     * Boxed so that null can mean no override; equals and hashCode both handle the null case.
     */
    public final Integer kcalOverride;
    public final boolean diabetes;

    public Profile(Gender sex, int age, int heightCm, double weightKg,
                   ActivityLevel activity, GoalType goal, Integer kcalOverride,
                   boolean diabetes) {
        // Only the enums are required; numeric fields are stored unchecked, so zero or negative
        // ages and weights pass.
        Intrinsics.checkNotNullParameter(sex, "sex");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(goal, "goal");
        this.sex = sex;
        this.age = age;
        this.heightCm = heightCm;
        this.weightKg = weightKg;
        this.activity = activity;
        this.goal = goal;
        this.kcalOverride = kcalOverride;
        this.diabetes = diabetes;
    }

    public Profile() {
        // Defaults are female, 30 years, 160 cm, 60 kg, light activity, maintain goal, no kcal
        // override and no diabetes.
        this(Gender.FEMALE, 30, 160, 60, ActivityLevel.LIGHT,
                GoalType.MAINTAIN, null, false);
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;
        Profile other = (Profile) o;
        return this.sex == other.sex
                && this.age == other.age
                && this.heightCm == other.heightCm
                && Double.compare(this.weightKg, other.weightKg) == 0
                && this.activity == other.activity
                && this.goal == other.goal
                && Intrinsics.areEqual(this.kcalOverride, other.kcalOverride)
                && this.diabetes == other.diabetes;
    }

    @Override public int hashCode() {
        int result = this.sex.hashCode();
        result = 31 * result + Integer.hashCode(this.age);
        result = 31 * result + Integer.hashCode(this.heightCm);
        result = 31 * result + Double.hashCode(this.weightKg);
        result = 31 * result + this.activity.hashCode();
        result = 31 * result + this.goal.hashCode();
        result = 31 * result + (this.kcalOverride == null ? 0 : this.kcalOverride.hashCode());
        result = 31 * result + Boolean.hashCode(this.diabetes);
        return result;
    }

    @Override public String toString() {
        return "Profile(sex=" + this.sex + ", age=" + this.age + ", heightCm=" + this.heightCm + ", weightKg=" + this.weightKg + ", activity=" + this.activity + ", goal=" + this.goal + ", kcalOverride=" + this.kcalOverride + ", diabetes=" + this.diabetes + ")";
    }

    /** Copies the profile; each set mask bit keeps the profile's own value for that field. */
    public static Profile copy(Profile profile, Gender sex, int age, int heightCm, double weightKg, ActivityLevel activity, GoalType goal, Integer kcalOverride, boolean diabetes, int mask) {
        // Bits 1 to 128 map, in parameter order, to sex, age, heightCm, weightKg, activity, goal,
        // kcalOverride and diabetes. Mask 255 returns a profile equal to the original, while mask
        // 0 uses only the arguments. Mask 8 keeps the weight and replaces everything else.
        if ((mask & 1) != 0) sex = profile.sex;
        if ((mask & 2) != 0) age = profile.age;
        if ((mask & 4) != 0) heightCm = profile.heightCm;
        if ((mask & 8) != 0) weightKg = profile.weightKg;
        if ((mask & 16) != 0) activity = profile.activity;
        if ((mask & 32) != 0) goal = profile.goal;
        if ((mask & 64) != 0) kcalOverride = profile.kcalOverride;
        if ((mask & 128) != 0) diabetes = profile.diabetes;
        // Nulls are checked after the merge, so a null enum argument is accepted when its bit
        // keeps the original value.
        Intrinsics.checkNotNullParameter(sex, "sex");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(goal, "goal");
        return new Profile(sex, age, heightCm, weightKg, activity, goal, kcalOverride, diabetes); }

    // The name Java callers use for copy (Kotlin's name for a copy with defaults).
    public static Profile copy$default(Profile profile, Gender sex, int age, int heightCm, double weightKg, ActivityLevel activity, GoalType goal, Integer kcalOverride, boolean diabetes, int mask) {
        return copy(profile, sex, age, heightCm, weightKg, activity, goal, kcalOverride, diabetes, mask);
    }

}

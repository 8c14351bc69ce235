/*
 * Turns JSON text into a Profile. The whole string must hold exactly one JSON value, whose fields
 * are then read from the resulting map. Each field falls back to a fixed default when it is
 * missing or malformed, so a partial profile still yields a usable result. Enum fields that fail
 * to parse fall back individually instead of failing the whole parse.
 */
package app.card;

import app.nutrition.ActivityLevel;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Profile;
import java.io.Serializable;
import java.util.Map;
import remote.JsonParser;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileParser {
    public static Profile parseProfile(String json) {
        JsonParser jsonParser = new JsonParser(json);
        Serializable value = jsonParser.parseValue();
        jsonParser.skipWhitespace();
        // After the value and any trailing whitespace, the parser position must reach the end of
        // the string. Leftover text is rejected through fail.
        if (jsonParser.position != json.length()) {
            jsonParser.fail("trailing data");
            throw null;
        }
        // A top-level value that is not an object becomes an empty map, so every field takes its
        // default.
        Map map = MapValues.getMap(value);
        Object genderResult;
        try {
            // valueOf needs the exact constant name. A missing "sex" key gives "", which throws,
            // and the caught failure selects FEMALE.
            genderResult = Gender.valueOf(MapValues.getString("sex", map));
        }
        catch (Throwable e) {
            genderResult = new Result.Failure(e);
        }
        Gender gender = (Gender)(genderResult instanceof Result.Failure ? Gender.FEMALE : genderResult);
        // Age and height are truncated to int, so 172.9 becomes 172. Defaults of 30, 160 and 60.0
        // apply when a key is absent or not numeric.
        int age = (int)MapValues.getDouble(map, "age", 30.0);
        int height = (int)MapValues.getDouble(map, "h", 160.0);
        double weight = MapValues.getDouble(map, "w", 60.0);
        Object activityResult;
        try {
            activityResult = ActivityLevel.valueOf(MapValues.getString("act", map));
        }
        catch (Throwable e) {
            activityResult = new Result.Failure(e);
        }
        // An unparseable activity falls back to LIGHT, and below that an unparseable goal falls
        // back to MAINTAIN, by the same Result.Failure pattern.
        ActivityLevel activityLevel = (ActivityLevel)(activityResult instanceof Result.Failure ? ActivityLevel.LIGHT : activityResult);
        Object goalResult;
        try {
            goalResult = GoalType.valueOf(MapValues.getString("goal", map));
        }
        catch (Throwable e) {
            goalResult = new Result.Failure(e);
        }
        GoalType goalType = (GoalType)(goalResult instanceof Result.Failure ? GoalType.MAINTAIN : goalResult);
        Object kcalValue = map.get("kcal");
        Number number = null;
        if (kcalValue instanceof Number) {
            number = (Number)kcalValue;
        }
        // kcal has no numeric default and stays null when absent or non-numeric. Fractional values
        // are truncated by intValue.
        Integer kcal = number != null ? Integer.valueOf(number.intValue()) : null;
        // dm is true only for a Boolean true; a string "true" or the number 1 gives false.
        boolean dm = Intrinsics.areEqual(map.get("dm"), Boolean.TRUE);
        return new Profile(gender, age, height, weight, activityLevel, goalType, kcal, dm);
    }
}

/*
 * Fixed set of activity kinds, each holding a met factor and two display labels. The factors run
 * from 2.8 for YOGA to 8.3 for RUNNING.
 */
package app.nutrition;

public enum ActivityType {
    WALK(3.5, "Walking", "\u092a\u0948\u0926\u0932 \u091a\u0932\u0928\u093e"),
    BRISK_WALK(4.5, "Brisk walk", "\u0924\u0947\u091c\u093c \u091a\u0932\u0928\u093e"),
    YOGA(2.8, "Yoga", "\u092f\u094b\u0917"),
    GYM(5.0, "Gym workout", "\u091c\u093f\u092e"),
    CYCLING(6.8, "Cycling", "\u0938\u093e\u0907\u0915\u093f\u0932"),
    RUNNING(8.3, "Running", "\u0926\u094c\u0921\u093c\u0928\u093e"),
    DANCE(5.5, "Dance", "\u0921\u093e\u0902\u0938"),
    SPORTS(6.0, "Cricket / sports", "\u0915\u094d\u0930\u093f\u0915\u0947\u091f / \u0916\u0947\u0932"),
    HOUSEWORK(3.3, "Housework", "\u0918\u0930 \u0915\u093e \u0915\u093e\u092e");

    public final double met;
    /**
     * Display label such as Walking. It is separate from the inherited name() method, which
     * returns the constant identifier, such as WALK.
     */
    public final String name;
    public final String nameHi;

    ActivityType(double met, String name, String nameHi) {
        this.met = met;
        this.name = name;
        this.nameHi = nameHi;
    }
}

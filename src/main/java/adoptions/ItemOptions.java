package adoptions;

/** Options of an ad unit of the mediation config: an int option (0 when unset) and a float option. */
public class ItemOptions {

    public int intValue;
    public FloatOption floatOption;

    public ItemOptions(int intValue, FloatOption floatOption) {
        this.intValue = intValue;
        this.floatOption = floatOption;
    }

    /** A float option; it counts when above 0. */
    public static class FloatOption {

        public float value;

        public FloatOption(float value) {
            this.value = value;
        }
    }
}

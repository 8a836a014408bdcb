// Stand-in for the authoring tool's ConfigParameter.
package autosar21.ecucparameterdef;

public abstract class ConfigParameter extends Definition {

    /** Held as text, as the model files hold it ("true", "500", "CAN_MODE_A"); null when none. */
    private String defaultValue;

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}

// Stand-in for the authoring tool's BooleanValue.
package autosar21.ecucdescription;

public class BooleanValue extends ParameterValue {
}

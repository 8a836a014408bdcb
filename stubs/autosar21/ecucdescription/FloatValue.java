// Stand-in for the authoring tool's FloatValue.
package autosar21.ecucdescription;

public class FloatValue extends ParameterValue {
}

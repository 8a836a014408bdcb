// Stand-in for the authoring tool's StringValue.
package autosar21.ecucdescription;

public class StringValue extends ParameterValue {
}

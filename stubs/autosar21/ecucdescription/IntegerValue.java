// Stand-in for the authoring tool's IntegerValue.
package autosar21.ecucdescription;

public class IntegerValue extends ParameterValue {
}

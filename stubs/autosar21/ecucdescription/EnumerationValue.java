// Stand-in for the authoring tool's EnumerationValue.
package autosar21.ecucdescription;

public class EnumerationValue extends ParameterValue {
}

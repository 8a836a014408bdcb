// Stand-in for the authoring tool's ReferenceValue.
package autosar21.ecucdescription;

public class ReferenceValue extends ConfigReferenceValue {
}

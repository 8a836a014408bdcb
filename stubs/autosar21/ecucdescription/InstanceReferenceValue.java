// Stand-in for the authoring tool's InstanceReferenceValue.
package autosar21.ecucdescription;

public class InstanceReferenceValue extends ConfigReferenceValue {
}

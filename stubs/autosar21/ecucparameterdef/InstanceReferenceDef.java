// Stand-in for the authoring tool's InstanceReferenceDef.
package autosar21.ecucparameterdef;

public class InstanceReferenceDef extends ConfigReference {
}

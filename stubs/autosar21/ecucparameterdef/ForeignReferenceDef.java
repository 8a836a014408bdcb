// Stand-in for the authoring tool's ForeignReferenceDef.
package autosar21.ecucparameterdef;

public class ForeignReferenceDef extends ConfigReference {
}

// Stand-in for the authoring tool's ReferenceDef.
package autosar21.ecucparameterdef;

public class ReferenceDef extends ConfigReference {
}

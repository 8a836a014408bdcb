// Stand-in for the authoring tool's EnumerationParamDef.
package autosar21.ecucparameterdef;

public class EnumerationParamDef extends ConfigParameter {
}

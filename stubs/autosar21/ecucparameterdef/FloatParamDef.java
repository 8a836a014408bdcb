// Stand-in for the authoring tool's FloatParamDef.
package autosar21.ecucparameterdef;

public class FloatParamDef extends ConfigParameter {
}

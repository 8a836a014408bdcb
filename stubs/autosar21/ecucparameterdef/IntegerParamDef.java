// Stand-in for the authoring tool's IntegerParamDef.
package autosar21.ecucparameterdef;

public class IntegerParamDef extends ConfigParameter {
}

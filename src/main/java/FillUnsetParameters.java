/*
 * Adds the configuration values that ECU module configurations lack according to their
 * vendor-specific module definition, as an action on a selected AUTOSAR root or module
 * configuration. run walks every package and subpackage down to each module configuration. The two
 * fillUnsetModuleConfigurationFromIn overloads then compare container, parameter and reference
 * definitions with the values already present, level by level, matching them by fully qualified
 * definition name. Where fewer values exist than a definition's lower multiplicity, the
 * instanciate overloads create only the missing count, and a newly created container is filled on
 * its own with everything its definition lists. Existing elements are left as they are;
 * computeIdentifiers gives new containers numbered short names and generateUUID tags them.
 */
import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.util.Autosar21Factory;

import com.geensys.ab.common21.utils.IdentifiableUtil21;
import com.geensys.ecl.pluglet.scripting.context.ActionScriptContext;
import com.geensys.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Plugs into the scripting host through IActionScript; each callback receives the
 * ActionScriptContext whose current selection decides what gets filled.
 */
public class FillUnsetParameters implements IActionScript {

    public void initialize(ActionScriptContext sc) {
        sc.setLabel("Fill unset parameters");
    }

    public boolean isActivable(ActionScriptContext sc) {
        // Only these two selection types are accepted; run casts to ModuleConfiguration whenever
        // the selection is not an AUTOSAR root, so that cast relies on this check.
        if ((sc.getSelection() instanceof AUTOSAR) || (sc.getSelection() instanceof ModuleConfiguration))
            return true;
        return false;
    }

    /**
     * The class keeps no fields, so there is nothing to free.
     */
    public void release(ActionScriptContext sc) {
    }

    public boolean run(ActionScriptContext sc) {
        if (sc.getSelection() instanceof AUTOSAR) {
            AUTOSAR selectedAutosar = (AUTOSAR) sc.getSelection();
            // Each top-level package is searched recursively, so module configurations at any
            // package depth are filled.
            for (ARPackage arp : selectedAutosar.getTopLevelPackages()) {
            	fillUnsetModuleConfiguration(arp);
            }
        }
        else {
        	ModuleConfiguration mc = (ModuleConfiguration) sc.getSelection();
        	// Both the module description and its vendor-specific definition must be present;
        	// without them there is no definition to compare against and the configuration is left
        	// untouched.
        	if (mc.getModuleDescription() != null) {
        		if (mc.getModuleDescription().getVendorSpecificModuleDef() != null)
        			fillUnsetModuleConfigurationFromIn(mc.getModuleDescription().getVendorSpecificModuleDef(),
        				mc );
        	}
        }
        // Refreshes the host's view so added elements show up; the action reports success even
        // when nothing was added.
        sc.refresh();
        return true;
    }

    private void fillUnsetModuleConfiguration(ARPackage arp) {
        for (PackageableElement pe : arp.getElements()) {
            if (pe instanceof ModuleConfiguration) {
            	ModuleConfiguration mc = (ModuleConfiguration)pe;
            	if (mc.getModuleDescription() != null && mc.getModuleDescription().getVendorSpecificModuleDef() != null)
        			fillUnsetModuleConfigurationFromIn(mc.getModuleDescription().getVendorSpecificModuleDef(),
                			mc);
            }
        }
        // Subpackages are visited after the package's own elements, depth first.
        for (ARPackage sar : arp.getSubPackages())
            fillUnsetModuleConfiguration(sar);
    }
    
    private void fillUnsetModuleConfigurationFromIn(ModuleDef reference, ModuleConfiguration dest) {
    	for (ContainerDef cd : reference.getContainers()) {
    		// Only parameter-container definitions are handled; container definitions of any other
    		// kind are skipped along with everything below them.
    		if (cd instanceof ParamConfContainerDef) {
    			ParamConfContainerDef pccd = (ParamConfContainerDef)cd;
    			// A lower multiplicity of 0 marks the container as optional, so none is created
    			// when it is missing.
    			int low = Integer.valueOf(pccd.getLowerMultiplicity()).intValue();
    			List<Container> founds = new ArrayList<Container>();
    			// Matching compares fully qualified definition names rather than object identity,
    			// so a container counts when its definition's path equals this definition's path.
    			for (Container c : dest.getContainers()) {
    				if (IdentifiableUtil21.getFullyQualifiedName(pccd).equals(IdentifiableUtil21.getFullyQualifiedName(c.getDefinition())))
    					founds.add(c);
    			}
    			// Only the shortfall is created: with a lower multiplicity of 3 and 1 existing
    			// container, 2 are added. The count passed is then at least 1, so instanciate uses
    			// it as given instead of its number-0 rule.
    			if (founds.size() < low) {
    				instanciate(pccd,
    						dest,
    						low - founds.size());
    			}
    			// Only containers that existed before the creation step are walked here; founds is
    			// a separate list, so containers just appended to dest are not in it, and they
    			// were already filled completely by instanciate.
    			for (int i = 0 ; i < founds.size() ; i++) {
    				Container destContainer = founds.get(i);
    				for (ConfigParameter cp : pccd.getParameters()) {
    					// Each parameter definition is checked on its own: its existing values in
    					// this container are counted and only the shortfall below its lower
    					// multiplicity is added.
    					int lowParameter = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	    			List<ParameterValue> foundsParameter = new ArrayList<ParameterValue>();
   						for (ParameterValue pv : destContainer.getParameterValues()) {
   							if (IdentifiableUtil21.getFullyQualifiedName(cp).equals(IdentifiableUtil21.getFullyQualifiedName(pv.getDefinition())))
    	    						foundsParameter.add(pv);
    	    			}
    	    			if (foundsParameter.size() < lowParameter) {
    	    				instanciate(cp, 
    	    						destContainer,
    	    						lowParameter - foundsParameter.size());
    	    			}
    				}
    				for (ConfigReference cr : pccd.getReferences()) {
    					// References follow the same counting rule as parameters, using the
    					// container's reference values.
    					int lowReference = Integer.valueOf(cr.getLowerMultiplicity()).intValue();
    	    			List<ConfigReferenceValue> foundsReference = new ArrayList<ConfigReferenceValue>();
    					for (ConfigReferenceValue crv : destContainer.getReferenceValues()) {
    						if (IdentifiableUtil21.getFullyQualifiedName(cr).equals(IdentifiableUtil21.getFullyQualifiedName(crv.getDefinition())))
    	    						foundsReference.add(crv);
    	    			}
    	    			if (foundsReference.size() < lowReference) {
    	    				instanciate(cr, 
    	    						destContainer,
    	    						lowReference - foundsReference.size());
    	    			}					
    				}
    				// Descends into this existing container's subcontainers with the same rules.
    				fillUnsetModuleConfigurationFromIn(pccd, destContainer);
    			}
    		}
    	}
    }

    /**
     * Same procedure one level down, reading subcontainer definitions and the container's
     * subcontainers instead of the module's top-level containers. Recursion stops where a
     * definition has no parameter-container subcontainers or the container holds no matching ones.
     */
    private void fillUnsetModuleConfigurationFromIn(ParamConfContainerDef reference, Container dest) {
    	for (ContainerDef cd : reference.getSubContainers()) {
    		if (cd instanceof ParamConfContainerDef) {
    			ParamConfContainerDef pccd = (ParamConfContainerDef)cd;
    			int low = Integer.valueOf(pccd.getLowerMultiplicity()).intValue();
    			List<Container> founds = new ArrayList<Container>();
    			for (Container c : dest.getSubContainers()) {
    				if (IdentifiableUtil21.getFullyQualifiedName(pccd).equals(IdentifiableUtil21.getFullyQualifiedName(c.getDefinition())))
    					founds.add(c);
    			}
    			if (founds.size() < low) {
    				instanciate(pccd,
    						dest,
    						low - founds.size());
    			}
    			for (int i = 0 ; i < founds.size() ; i++) {
    				Container destContainer = founds.get(i);
    				for (ConfigParameter cp : pccd.getParameters()) {
    					int lowParameter = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	    			List<ParameterValue> foundsParameter = new ArrayList<ParameterValue>();
   						for (ParameterValue pv : destContainer.getParameterValues()) {
   							if (IdentifiableUtil21.getFullyQualifiedName(cp).equals(IdentifiableUtil21.getFullyQualifiedName(pv.getDefinition())))
    	    						foundsParameter.add(pv);
    	    			}
    	    			if (foundsParameter.size() < lowParameter) {
    	    				instanciate(cp, 
    	    						destContainer,
    	    						lowParameter - foundsParameter.size());
    	    			}
    				}
    				for (ConfigReference cr : pccd.getReferences()) {
    					int lowReference = Integer.valueOf(cr.getLowerMultiplicity()).intValue();
    	    			List<ConfigReferenceValue> foundsReference = new ArrayList<ConfigReferenceValue>();
    					for (ConfigReferenceValue crv : destContainer.getReferenceValues()) {
    						if (IdentifiableUtil21.getFullyQualifiedName(cr).equals(IdentifiableUtil21.getFullyQualifiedName(crv.getDefinition())))
    	    						foundsReference.add(crv);
    	    			}		    			
    	    			if (foundsReference.size() < lowReference) {
    	    				instanciate(cr, 
    	    						destContainer,
    	    						lowReference - foundsReference.size());
    	    			}					
    				}
    				fillUnsetModuleConfigurationFromIn(pccd, destContainer);
    			}
    		}
    	}    	
    }
    
    private void instanciate(ParamConfContainerDef pccd, ModuleConfiguration parentModule, int number) {
    	int low = Integer.valueOf(pccd.getLowerMultiplicity()).intValue();
    	// number 0 means a whole new element tree is being built: it gets max(lower multiplicity,
    	// 1) copies, so an optional definition with lower multiplicity 0 yields one and a
    	// multiplicity of 3 yields 3. Any other number is an exact shortfall count.
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		Container newContainer = Autosar21Factory.eINSTANCE.createContainer();
    		newContainer.setUuid(generateUUID());
    		newContainer.setShortName(pccd.getShortName());
    		newContainer.setDefinition(pccd);
    		// The container is added before computeIdentifiers runs, because the count there
    		// includes the new container itself.
    		parentModule.getContainers().add(newContainer);
    		computeIdentifiers(newContainer, parentModule);
    		// A new container receives every parameter, reference and parameter-container
    		// subcontainer its definition lists, each with number 0, so creation recurses to the
    		// bottom of the definition tree.
    		for (ConfigParameter cp : pccd.getParameters()) {
    			instanciate(cp, newContainer, 0);
    		}
    		for (ConfigReference cr : pccd.getReferences()) {
    			instanciate(cr, newContainer, 0);
    		}
    		for (ContainerDef cd : pccd.getSubContainers()) {
    			if (cd instanceof ParamConfContainerDef) {
    				instanciate((ParamConfContainerDef)cd, newContainer, 0);
    			}
    		}
    	}
    	
    }

    /**
     * Same as the module-level version, but adds to the parent's subcontainers and numbers the
     * name against those siblings.
     */
    private void instanciate(ParamConfContainerDef pccd, Container parentContainer, int number) {
    	int low = Integer.valueOf(pccd.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		Container newContainer = Autosar21Factory.eINSTANCE.createContainer();
    		newContainer.setUuid(generateUUID());
    		newContainer.setShortName(pccd.getShortName());
    		newContainer.setDefinition(pccd);
    		parentContainer.getSubContainers().add(newContainer);
    		computeIdentifiers(newContainer, parentContainer);
    		for (ConfigParameter cp : pccd.getParameters()) {
    			instanciate(cp, newContainer, 0);
    		}
    		for (ConfigReference cr : pccd.getReferences()) {
    			instanciate(cr, newContainer, 0);
    		}
    		for (ContainerDef cd : pccd.getSubContainers()) {
    			if (cd instanceof ParamConfContainerDef) {
    				instanciate((ParamConfContainerDef)cd, newContainer, 0);
    			}
    		}
    	}
    	
    }

    /**
     * Dispatches on the parameter definition type with separate checks; a definition of none of
     * the five listed types adds nothing.
     */
    private void instanciate(ConfigParameter cp, Container newContainer, int number) {
    	if (cp instanceof BooleanParamDef)
    		instanciate((BooleanParamDef)cp, newContainer, number);
    	if (cp instanceof IntegerParamDef)
    		instanciate((IntegerParamDef)cp, newContainer, number);
    	if (cp instanceof FloatParamDef)
    		instanciate((FloatParamDef)cp, newContainer, number);
    	if (cp instanceof EnumerationParamDef)
    		instanciate((EnumerationParamDef)cp, newContainer, number);
    	if (cp instanceof StringParamDef)
    		instanciate((StringParamDef)cp, newContainer, number);
    }
    
    /**
     * References dispatch the same way; instance references get an InstanceReferenceValue, while
     * foreign and choice references get a plain ReferenceValue.
     */
    private void instanciate(ConfigReference cr, Container newContainer, int number) {
    	if (cr instanceof ReferenceDef)
    		instanciate((ReferenceDef)cr, newContainer, number);
    	if (cr instanceof InstanceReferenceDef)
    		instanciate((InstanceReferenceDef)cr, newContainer, number);
    	if (cr instanceof ForeignReferenceDef)
    		instanciate((ForeignReferenceDef)cr, newContainer, number);
    	if (cr instanceof ChoiceReferenceDef)
    		instanciate((ChoiceReferenceDef)cr, newContainer, number);
    }
    
    private void instanciate(BooleanParamDef cp, Container con, int number) {
    	int low = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	// Same count rule as for containers: 0 means max(lower multiplicity, 1), anything else is
    	// the exact number to add.
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		BooleanValue newBooleanValue = Autosar21Factory.eINSTANCE.createBooleanValue();
    		newBooleanValue.setDefinition(cp);
    		// The definition's default is copied when one exists; otherwise the new value stays
    		// unset for the user to fill in.
    		if (cp.getDefaultValue() != null)
    			newBooleanValue.setValue(cp.getDefaultValue());
    		con.getParameterValues().add(newBooleanValue);
    	}
    }

    private void instanciate(IntegerParamDef cp, Container con, int number) {
    	int low = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		IntegerValue newIntegerValue = Autosar21Factory.eINSTANCE.createIntegerValue();
    		newIntegerValue.setDefinition(cp);
    		// As with booleans, the value is set only when the definition carries a default.
    		if (cp.getDefaultValue() != null)
    			newIntegerValue.setValue(cp.getDefaultValue());
    		con.getParameterValues().add(newIntegerValue);
    	}
    }

    private void instanciate(FloatParamDef cp, Container con, int number) {
    	int low = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		FloatValue newFloatValue = Autosar21Factory.eINSTANCE.createFloatValue();
    		newFloatValue.setDefinition(cp);
    		if (cp.getDefaultValue() != null)
    			newFloatValue.setValue(cp.getDefaultValue());
    		con.getParameterValues().add(newFloatValue);
    	}
    }

    private void instanciate(EnumerationParamDef cp, Container con, int number) {
    	int low = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		EnumerationValue newEnumerationValue = Autosar21Factory.eINSTANCE.createEnumerationValue();
    		newEnumerationValue.setDefinition(cp);
    		// With no default on the definition, no literal is chosen, so the enumeration value
    		// stays empty.
    		if (cp.getDefaultValue() != null)
    			newEnumerationValue.setValue(cp.getDefaultValue());
    		con.getParameterValues().add(newEnumerationValue);
    	}
    }
    
    private void instanciate(StringParamDef cp, Container con, int number) {
    	int low = Integer.valueOf(cp.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		StringValue newStringValue = Autosar21Factory.eINSTANCE.createStringValue();
    		newStringValue.setDefinition(cp);
    		if (cp.getDefaultValue() != null)
    			newStringValue.setValue(cp.getDefaultValue());
    		con.getParameterValues().add(newStringValue);
    	}
    }

    private void instanciate(ReferenceDef cr, Container con, int number) {
    	int low = Integer.valueOf(cr.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		ReferenceValue newReferenceValue = Autosar21Factory.eINSTANCE.createReferenceValue();
    		// Only the definition is set; the new reference has no target yet.
    		newReferenceValue.setDefinition(cr);
    		con.getReferenceValues().add(newReferenceValue);
    	}
    }

    private void instanciate(InstanceReferenceDef cr, Container con, int number) {
    	int low = Integer.valueOf(cr.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		InstanceReferenceValue newInstanceReferenceValue = Autosar21Factory.eINSTANCE.createInstanceReferenceValue();
    		newInstanceReferenceValue.setDefinition(cr);
    		con.getReferenceValues().add(newInstanceReferenceValue);
    	}
    }

    private void instanciate(ForeignReferenceDef cr, Container con, int number) {
    	int low = Integer.valueOf(cr.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		// Foreign references are stored as plain ReferenceValue elements carrying the foreign
    		// reference definition.
    		ReferenceValue newForeignReferenceValue = Autosar21Factory.eINSTANCE.createReferenceValue();
    		newForeignReferenceValue.setDefinition(cr);
    		con.getReferenceValues().add(newForeignReferenceValue);
    	}
    }

    private void instanciate(ChoiceReferenceDef cr, Container con, int number) {
    	int low = Integer.valueOf(cr.getLowerMultiplicity()).intValue();
    	if (number == 0)
    		low = low > 1 ? low : 1;
    	else 
    		low = number;
    	for (int i = 1 ; i <= low ; i++) {
    		// Choice references likewise become plain ReferenceValue elements with no target
    		// chosen.
    		ReferenceValue newChoiceReferenceValue = Autosar21Factory.eINSTANCE.createReferenceValue();
    		newChoiceReferenceValue.setDefinition(cr);
    		con.getReferenceValues().add(newChoiceReferenceValue);
    	}
    }

	/**
	 * Appends a sequence number when the module holds other containers with the same definition.
	 * The count includes the just-added container, so the first keeps the plain short name, the
	 * second becomes name_2 and the third name_3.
	 */
	private void computeIdentifiers(Container newContainer, ModuleConfiguration parent) {
		int count = 0;
		for (Container c : parent.getContainers()) {
			if (IdentifiableUtil21.getFullyQualifiedName(newContainer.getDefinition()).equals(IdentifiableUtil21.getFullyQualifiedName(c.getDefinition())))
				count++;
		}
		if (count > 1)
			newContainer.setShortName(newContainer.getShortName() + "_" + count);
	}

	/**
	 * Same naming rule, applied among the parent's subcontainers only, so equal names under
	 * different parents are not numbered against each other.
	 */
	private void computeIdentifiers(Container newContainer, Container parent) {
		int count = 0;
		for (Container c : parent.getSubContainers()) {
			if (IdentifiableUtil21.getFullyQualifiedName(newContainer.getDefinition()).equals(IdentifiableUtil21.getFullyQualifiedName(c.getDefinition())))
				count++;
		}
		if (count > 1)
			newContainer.setShortName(newContainer.getShortName() + "_" + count);
	}
    
	private String generateUUID() {
		// Prefixes the random UUID's standard hyphenated text with DCE:, giving a fresh identifier
		// on each call.
		return "DCE:" + UUID.randomUUID().toString();
	}

}

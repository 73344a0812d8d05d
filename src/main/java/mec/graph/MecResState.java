/*
 * A state of the result system named by a list of component names, with four flags (initial,
 * final, deadf, deadlockf) that MecRes.computeMarkup sets from its named state sets. Every
 * constructor starts each flag at false.
 */
package mec.graph;

import java.util.ArrayList;

public class MecResState extends FSMState {
	
	/* Compound name */
	ArrayList <String> compoundName;
	Boolean isInit;
	Boolean isFinal;
	Boolean isDeadf;
	Boolean isDeadlockf;
	
	
	public MecResState() {
		super();
		compoundName = new ArrayList<String>();
		this.isInit = false;
		this.isFinal = false;
		this.isDeadf = false;
		this.isDeadlockf = false;
	}
	
	public MecResState(ArrayList <String> name) {
		// The id is the list's own text, e.g. [a, b], while toString prints e(a.b).
		super(name.toString());
		compoundName = name;
		this.isInit = false;
		this.isFinal = false;
		this.isDeadf = false;
		this.isDeadlockf = false;
	}
	
	/**
	 * compoundName stays empty here, so toString prints e() whatever the id.
	 */
	public MecResState(String s) {
		super(s);
		compoundName = new ArrayList<String>();
		this.isInit = false;
		this.isFinal = false;
		this.isDeadf = false;
		this.isDeadlockf = false;
	}

	public ArrayList<String> getCompoundName() {
		return compoundName;
	}

	public void setCompoundName(ArrayList<String> compoundName) {
		this.compoundName = compoundName;
	}

	/**
	 * Gives the e(...) form, not the id.
	 */
	public String getName() {
		return this.toString();
	}

	public Boolean isInit() {
		return isInit;
	}
	public void setIsInit(Boolean isInit) {
		this.isInit = isInit;
	}
	
	public Boolean isFinal() {
		return isFinal;
	}
	public void setIsFinal(Boolean isFinal) {
		this.isFinal = isFinal;
	}
	public Boolean isDeadf() {
		return isDeadf;
	}
	public void setIsDeadf(Boolean isDeadf) {
		this.isDeadf = isDeadf;
	}
	public Boolean isDeadlockf() {
		return isDeadlockf;
	}
	public void setIsDeadlockf(Boolean isDeadlockf) {
		this.isDeadlockf = isDeadlockf;
	}

	// représentation de la forme e(nom1.nom2. ...)
	@Override
	public String toString() {
		String s = "e(";
		int size = compoundName.size();
		for (String sn: compoundName){
			
			s+= sn;
			// A dot follows every name but the last.
			if (--size >0)	
				s+=".";
			
		}
		s += ")";
		return s;
	}

}

package mec.graph;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A MecRes encodes a transition system and a list of features
 */

public class MecRes  {
	/* The location/name of the file */
	protected String fileName;
	/* State properties */
	protected HashMap<String, Integer> states_prop; 
	
	/* Transition properties */
	protected HashMap<String, Integer> transitions_prop; 
	
	/* The transition system with a set of labels and features on each edge */
	protected MecResSTS sts;
	
	/* The header with dts (*,*) (1,*) .... */
	protected MecResHeader header;
	
	/* A list of features {<kind of feature,{states}>} */
	protected HashMap<String, HashSet<MecResState> > states_set;
	
	public MecRes(	
			MecResHeader header,
			HashMap<String, Integer> states_prop,
			HashMap<String, Integer> transitions_prop,
			MecResSTS sts,
			HashMap<String, HashSet<MecResState> > states_prop_set
				){
		
		this.header = header;
		this.states_prop = states_prop; 
		this.transitions_prop = transitions_prop; 
		this.sts = sts;
		
		// update HashMap<String, HashSet<MecResState> of state not
		// just a copy of state, thus it should be update using this
		// sts
		
		HashMap<String,FSMState> baseStates = this.sts.getLts().getFSMStatesMap();
		
		// Each set is rebuilt from the states the LTS holds under the same ids, so flags set by
		// computeMarkup land on the instances the transitions point to. An id absent from the LTS
		// puts null in the set.
		this.states_set = new HashMap<String, HashSet<MecResState> >();
		for (String sn: states_prop_set.keySet()){
			
			HashSet<MecResState> propStates =  new HashSet<MecResState>();
			
			for (MecResState st: states_prop_set.get(sn)){
				// The stored states must be MecResState instances, or this cast throws.
				propStates.add((MecResState)baseStates.get(st.getId()));
			}
			this.states_set.put(sn,propStates);
		}
	
	}
	
	
	
	
	public String getFileName() {
		return fileName;
	}




	public void setFileName(String fileName) {
		this.fileName = fileName;
	}




	/* return the transition system*/
	public MecResSTS getSts() {
		return sts;
	}

	/* marks the states according to their feature sets */
	public void computeMarkup(){

		// states_set must hold the keys "initial", "finalStates", "deadlockf" and "deadf", or this
		// throws. Flags are only ever set to true here, never cleared.
		for (MecResState st : states_set.get("initial"))
			st.setIsInit(true);
		

		for (MecResState st : states_set.get("finalStates"))
			st.setIsFinal(true);
		
		for (MecResState st : states_set.get("deadlockf"))
			st.setIsDeadlockf(true);

		
		for (MecResState st : states_set.get("deadf"))
			st.setIsDeadf(true);
		
	}
	

	@Override
	public String toString() {
	 
		String s = header.toString();
		s += "\n//--- States : \n";
		for (String prop: states_prop.keySet()){
			s += "//"+prop+" : ";
			
			s+= states_prop.get(prop).toString()+"\n";
		}
		
		s += "//--- Transitions : \n";
		for (String prop: transitions_prop.keySet()){
			s += "//"+prop+" : ";
			s+= transitions_prop.get(prop).toString()+"\n";
		}
		
		s += sts.toString();
		s += "//< \n";
		// size counts down so a comma goes only between sets, and size1 does the same between
		// states. For example, a set that is not last prints "//initial : { e(a), e(b) },".
		int size = states_set.keySet().size();
		for (String prop: states_set.keySet()){
			s += "//"+prop+" : { ";
			int size1 = states_set.get(prop).size();
			for (MecResState st: states_set.get(prop)){
				s += st.toString();
				if (--size1 > 0)
					s += ", ";	
			}
			s += " }";	
			if (--size > 0)
				s += ",";
			s += "\n";
		}
		s += "//>.\n";	
		s += "//stoplog();\n";
		s += "//\n";
		return s;
	}



}

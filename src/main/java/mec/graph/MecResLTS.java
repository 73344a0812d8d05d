/*
 * A finite state machine whose transitions are cast to MecResTransition when added as a list or
 * printed, each printed as one commented line ending in a semicolon.
 */
package mec.graph;

import java.util.ArrayList;

public class MecResLTS extends FiniteStateMachine {
	
	@Override
	public void addFSMFSMTransition(ArrayList<FSMTransition> transitions){
		for (FSMTransition t: transitions){
			MecResTransition tt = (MecResTransition)t;
			this.addFSMTransition(tt);
		}
	}
	
	@Override
	public String toString() {
		String s ="";
		for (FSMTransition t: FSMTransitionList){
			MecResTransition tt = (MecResTransition)t;
			s+="//"+tt.toString()+";\n";
		}	
		return s;
		
	}
}

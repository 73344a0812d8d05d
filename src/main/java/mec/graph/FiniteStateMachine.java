package mec.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Un automate fini : une liste de transitions et les états indexés par leur id.
 */
public class FiniteStateMachine {
	protected ArrayList<FSMTransition> FSMTransitionList;
	
	protected HashMap<String,FSMState> FSMStateMap;
	
	/**
     * Creates an empty finite state machine
     */
    public FiniteStateMachine() {

        FSMTransitionList = new ArrayList<FSMTransition>();
        FSMStateMap = new HashMap<String,FSMState>();
    }

    public void addFSMTransition( FSMTransition transition ) {
		
    	FSMTransitionList.add(transition);
    	// Both ends are replaced by the state stored under the same id, so every transition points
    	// at the one instance the machine holds for that id. A state seen for the first time
    	// becomes that instance.
    	transition.setTarget(updateAndGetFSMState(transition.getTarget()));
    	transition.setSource(updateAndGetFSMState(transition.getSource()));
		
	}
    
    public void addFSMFSMTransition( ArrayList<FSMTransition> transitionList ) {
        
        // A null list is ignored. Otherwise each element goes through addFSMTransition in list
        // order.
        if (transitionList == null){
        	return ;
        }
    	
    	for ( FSMTransition transition : transitionList ) {
            addFSMTransition(transition);
        }
    }
    
    /**
     * Adds a list of FSMStates. The new FSMStates are added to the state list, if
     * they are not already there. The FSMStates that are already in the FCFA
     * are updated with the content of the input FSMStates
     * @param FSMStates the FSMStates to be added
     */
    public void addFSMStates( ArrayList<FSMState> FSMStates ) {
    	for ( FSMState f : FSMStates ) {
            updateFSMState( f );
        }
    }
    
    public void updateFSMState( FSMState FSMState ) {
    	
    	updateAndGetFSMState(FSMState);
    	
    }

	/**
	 * When the id is already present, the stored state is kept and absorbs the labels and
	 * out-going transitions of the argument, which is then dropped.
	 */
	public FSMState updateAndGetFSMState( FSMState FSMState ) {
		
		//get the object with the same id in the main MCFA 
		FSMState f =FSMStateMap.get(FSMState.getId());
		
		//if there is no such FSMState, the given one is added
		if ( f == null ) {
            addFSMState(FSMState);
            f=FSMState;
        }

		else
			f.updatelabels(FSMState);
		
		return f;
		
	}

	/**
	 * 
	 * @param FSMState FSMState to be added
	 */
	public void addFSMState( FSMState FSMState) {
		
		// Overwrites any state with the same id without merging its labels or transitions.
		FSMStateMap.put(FSMState.getId(), FSMState);
		
	}
	
    public FSMState addFSMState( String idFSMState) {

       FSMState noeud = new FSMState(idFSMState);
        // An existing state with this id is replaced by a new empty one.
        FSMStateMap.put(idFSMState, noeud);
        return noeud;
    }
    
    public FSMTransition getFSMTransition(int num) {
		return FSMTransitionList.get(num);
	}
    
    /**
     * 
     * @return the number of FSMFSMTransitions
     */
    public int getNbFSMTransition() {
        return (FSMTransitionList.size());
    }
    
    /**
     * 
     * @return FSMFSMTransition list iterator
     */
    public Iterator<FSMTransition> iteratorOnFSMFSMTransition() {
        return (FSMTransitionList.iterator());
    }
    
    public ArrayList<FSMTransition> getFSMFSMTransition() {
        return (FSMTransitionList);
    }
    
    public FSMState getFSMState(String id) {
		return FSMStateMap.get(id);
	}

	public int getNbFSMState() {
		return FSMStateMap.size();
	}

	/**
     * 
     * @return FSMState iterator
     */
    public Iterator<FSMState> iteratorOnFSMStates() {
        return (FSMStateMap.values().iterator());
    }
    
	public HashMap<String, FSMState> getFSMStatesMap() {
		return FSMStateMap;
	}
	
}

/*
 * A node of the finite state machine, identified by its id, holding its out-going and in-coming
 * transitions, a list of labels and a mark flag. FiniteStateMachine stores states by id and, when
 * a state with an id it already holds is added again, merges the new one into the stored one
 * through updatelabels. The labels and in-coming lists start null and must be created by
 * setService, updatelabels or setInComingFSMTransitions before items are added to them.
 */
package mec.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/*
 * A state of the finite state machine
 */
public class FSMState {
	/**
	 * Key under which FiniteStateMachine stores this state; updatelabels merges only states whose
	 * ids are equal.
	 */
	private String id;
	
	private LinkedList<FSMTransition> outGoingFSMTransitions;
	
	private LinkedList<FSMTransition> inComingFSMTransitions;
	
	/**
	 * Null until setService or updatelabels creates it; toString then prints the id alone.
	 */
	private ArrayList<FSMLabel> labels;
	
	private boolean marque;
	
	public FSMState() {
		
		this.setId("");
		this.outGoingFSMTransitions =new  LinkedList<FSMTransition>();
		marque = false;
			
	}
	
	public FSMState(String id) {
		
		this.setId(id);
		// The out-going list is returned live by getOutGoingFSMTransitions, and the three-argument
		// FSMTransition constructor appends to it.
		this.outGoingFSMTransitions =new  LinkedList<FSMTransition>();
		marque = false;
			
	}
	

	@Override
	public String toString() {
		String s = id; 
		if (labels ==null) 
			return s;
		// Each label goes in angle brackets after the id: id s1 with a label guarded by g and text
		// go gives s1<[g] go>.
		for (FSMLabel lf:labels){
			s += "<"+lf+">";
		}
		return s; 
		
	}

    public void addOutGoingFSMTransition( FSMTransition transition ) {
    	outGoingFSMTransitions.add(transition);
    }
    
    public int getOutGoingDegree() {
        return (outGoingFSMTransitions.size());
    }
    
    /**
     * 
     * @return iterator on the out-going FSMFSMTransitions from this FSMState
     */
    public Iterator<FSMTransition> iteratorOnOutGoingFSMTransitions() {
        return (outGoingFSMTransitions.iterator());
    }
    
    public LinkedList<FSMTransition> getOutGoingFSMTransitions() {
        return (outGoingFSMTransitions);
    }
    
    public void addService(FSMLabel service){
    	// Needs the list to exist first, through setService or updatelabels.
    	this.labels.add(service);
    }
    
    public ArrayList<FSMLabel> getlabels(){
    	return labels;
    }
    
    public FSMLabel getService(int number){
    	return this.labels.get(number);
    }
    
    public void setService(ArrayList<FSMLabel> labels1){
    	// Builds a new list, so later changes to the argument list leave this one alone; the label
    	// objects themselves are shared.
    	this.labels=new ArrayList<FSMLabel>();
        for (int i = 0; i < labels1.size() ; i++){
        	this.labels.add(labels1.get(i));
        }
    }
    /**
     * Updates this FSMState with the content of another FSMState (labels and
     * out-going FSMFSMTransitions)
     *
     * @param state the FSMState from which to retrieve the labels and the
     * out-going FSMFSMTransitions
     */
    public void updatelabels(FSMState state) {

        // A state with another id leaves this one unchanged.
        if (!(this.id.equals(state.getId()))) {
            return;
        }

        if (this.labels == null) {
        	this.labels = new ArrayList<FSMLabel>();
        }
        
        if (state.getlabels() != null) {
            //Faire la fusion des labels des deux etats
            for (FSMLabel lab : state.getlabels()) {
                // FSMLabel does not override equals, so this test is by reference: a distinct
                // label with the same text is still added.
                if (!this.labels.contains(lab)) {
                    this.labels.add(lab);
                }
            }
        }

        if (state.getOutGoingFSMTransitions() != null) {
            //Faire la fusion des transitions sortantes des deux etats

            for (FSMTransition arc : state.getOutGoingFSMTransitions()) {
                // Also by reference; merged transitions keep the other state object as their
                // source.
                if (!this.outGoingFSMTransitions.contains(arc)) {
                    this.outGoingFSMTransitions.add(arc);
                }
            }

        }

    }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public boolean getMarque(){
		return marque;
	}
	public void setMarque(boolean value){
		marque = value;
	}

	public LinkedList<FSMTransition> getInComingFSMTransitions() {
		return inComingFSMTransitions;
	}

	public void setInComingFSMTransitions(LinkedList<FSMTransition> inComingFSMTransitions) {
		this.inComingFSMTransitions = inComingFSMTransitions;
	}
	public void addInComingFSMTransition(FSMTransition temp) {
		// Needs setInComingFSMTransitions to have given a list first.
		this.inComingFSMTransitions.add(temp);
	}
		
}

package mec.graph;

/**
 * A transition of the finite state machine
 */
public class FSMTransition {
	
	private FSMState source;
	
	private FSMState target;
    
	private FSMLabel FSMLabel;

    public FSMTransition() {
        FSMLabel = new FSMLabel();
    }

    /**
     * A new FSMFSMTransition is created with an empty FSMLabel
     * @param source the source FSMState
     * @param target the target FSMState
     */
    public FSMTransition( FSMState source, FSMState target ) {
       FSMLabel = new FSMLabel();
       this.setSource( source );
       this.setTarget( target );
    }
    
    /**
     * A new FSMFSMTransition is created and added to the out-going transitions of the source
     * @param source the source FSMState
     * @param target the target FSMState
     * @param FSMLabel the FSMLabel associated with the FSMFSMTransition
     */
    public FSMTransition( FSMState source, FSMState target, FSMLabel FSMLabel ) {
       // Only this constructor adds the transition to the source's out-going list; the
       // two-argument one leaves the source untouched. source must be non-null here.
       this.FSMLabel = FSMLabel;
       this.setSource( source );
       this.setTarget( target );
       source.addOutGoingFSMTransition(this);
      
    }
    
    @Override
    public String toString() {
        // For example, source "s1", label "go" and target "s2" give "s1--go-->s2". Throws if
        // either end is null.
        return (source.getId() + "--" + FSMLabel + "-->" + target.getId());
    }

    /**
     * Returns the destination FSMState object 
     * @return the destination FSMState object 
     */
	public FSMState getTarget() {
		return target;
	}

	public void setTarget(FSMState target) {
		this.target = target;
	}

	public FSMState getSource() {
		return source;
	}

	public void setSource(FSMState source) {
		this.source = source;
	}

	public FSMLabel getFSMLabel() {
		return FSMLabel;
	}

	public void setFSMLabel(FSMLabel FSMLabel) {
		this.FSMLabel = FSMLabel;
	}
	
    
}

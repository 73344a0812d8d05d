package mec.graph;

import java.util.ArrayList;

public class MecResSTS {

	/* The name of the transition system */
	protected String name;
	
	/* The  width of the sync_sts */
	protected int width;
	
	/*The list of the associated transition system (processes) */
	protected ArrayList<String> sync_lts;  
	
	/* The labeled transition system = {labels} -> State x State, */
	protected MecResLTS lts;
	
	/**
	 * Defaults are name "no name", width 1, no synchronised processes and an empty LTS.
	 */
	public MecResSTS(){
		
		this.name = "no name";
		this.width = 1;
		this.sync_lts = new ArrayList<String>();
		this.lts = new MecResLTS();
	}

	
	public MecResSTS(String name, int width, ArrayList<String> sync_lts, MecResLTS lts ){
		
		this.name = name; 
		this.width = width;
		// The list and the LTS are held by reference, not copied.
		this.sync_lts = sync_lts;
		this.lts = lts;
		
	}
	
	public String getName() {
		return name;
	}


	public MecResLTS getLts() {
		return lts;
	}

	

	@Override
	public String toString() {
		
		String s = "//wts(*,*);\n//transition_system "+name+"\n";
		s += "//< width = " + width+"; list = (";
		int size = sync_lts.size();

		// ", " goes only between names, counting size down to the last one.
		for (String sn: sync_lts){
			
			s+= sn;
			if (--size >0)	
				s+=", ";
			
		}
		s += ") >;\n//\n";
			
		s+= lts.toString();
		
		
		return s;
		
	}
	
	
	
}

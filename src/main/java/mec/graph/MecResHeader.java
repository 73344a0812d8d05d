package mec.graph;

public class MecResHeader {

	/* The version */
	protected String version;	
	/* The name of the transition system */
	protected String stsname;
	/* Information about the states */
	protected String dts_info;
	
	public MecResHeader(String stsname, String version, String dts_info){
		
		this.dts_info = dts_info; 
		this.stsname = stsname;
		this.version = version;
	}
	
	public MecResHeader(){
		this.stsname = "";
		this.version = "";
		this.dts_info = "";
	}
	
	@Override
	public String toString() {
		
		
		// Produces "version();\n//V\n//dts(N);\n//I" with no trailing newline; MecRes.toString
		// starts the next line itself.
		String s = "version();\n//"+this.version;
		s+= "\n//dts("+stsname+");";	
		s+= "\n//"+dts_info;	
		
		return s;
		
	}

}

package mec;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import mec.grammar.AnalyserLexMec;
import mec.grammar.AnalyserSynMec;
import mec.graph.MecRes;

/**
 * Class for loading a mec.graph.MecRes object from a ".sts" file.
 * The .sts should be in a subdir of the workspace dir.
 * This class is usual to load a mec.graph.MecResSTS object from a main .sts file (the main .sts is parsed to find subcomponents or composites. It's not necessary to load first the subc or composites files).
 *
 */
public class GarraTec {

	/** 
	 * Return a mec.graph.MecRes objet from a sts file
	 * @param spec_abs_path : absolute Directory where are the .sts and the subcomponents ".sts", e.g. : c:/calculs/mon_cwb/spec/
	 * @param mec_res_name : main sts file name, appended as is to spec_abs_path
	 * @return 
	 * @throws FileNotFoundException 
	 * @throws TokenStreamException 
	 * @throws RecognitionException 
	 * @throws IOException 
	 */
	public static MecRes loadMecRes(String spec_abs_path ,String mec_res_name ) throws FileNotFoundException, RecognitionException, TokenStreamException, IOException{
		MecRes mec_res = null;
		// The path is built by plain concatenation, so spec_abs_path must end with a separator,
		// e.g. "c:/w/spec/" + "main.sts".
		System.out.println("The file is "+ spec_abs_path +mec_res_name);
		FileReader file = new FileReader(spec_abs_path+mec_res_name);
		AnalyserLexMec lexer = new AnalyserLexMec(file);
		AnalyserSynMec parser = new AnalyserSynMec(lexer);
		// set the property absspecdir for the compos [loadcompo] (absolute directory of specifications)
		System.setProperty("mec.absspecdir",spec_abs_path);
		// parse
		try {
			mec_res = parser.mec_result();
		} finally {
			file.close();
		}
		// The stored file name is the full concatenated path, which Mec2Dot.main reuses to name
		// its ".dot" output.
		mec_res.setFileName(spec_abs_path+mec_res_name);
		mec_res.computeMarkup();
		return mec_res;
	}
	/** 
	 * Return a mec.graph.MecRes objet from a sts file
	 * get the mec.graph.MecRes from the base dir, spec dir and sts name given by the preferences file MecRes.userprefs
	 * @return 
	 * @throws FileNotFoundException 
	 * @throws TokenStreamException 
	 * @throws RecognitionException 
	 * @throws IOException 
	 */
	public static MecRes loadMecRes() throws FileNotFoundException, RecognitionException, TokenStreamException, IOException{
		// A null array takes the preferences branch for all three values.
		return loadMecRes(null);
	}
	
	/**
	 * Return a mec.graph.MecRes objet from a sts file
	 * the args can be
	 * 		no parameters - 0 parameter - use preferences file MecRes.userprefs
	 * 		2 parameters - path and filename
	 * 		3 parameters - path, filename, base dir
	 * With less than 3 parameters, the missing values are taken from the preferences file MecRes.userprefs.
	 * @param args : array of strings, with inside : specdir [mec_res_name [basedir]]
	 * @return
	 * @throws FileNotFoundException
	 * @throws TokenStreamException
	 * @throws RecognitionException
	 * @throws IOException
	 */
	public static MecRes loadMecRes(String[] args) throws FileNotFoundException, RecognitionException, TokenStreamException, IOException{
		String specdir="";
		String mec_res_name="";
		String basedir="";

		// With fewer than 3 args, every value is first read from the preferences and then
		// overridden by whatever args are given.
		if ((args==null) || (args.length <3) ) {

			try{
				// other parameters are in the preference File MecRes.userprefs
				Properties userprop = new Properties();
				// The preferences file is looked up relative to the working directory.
				try (FileInputStream prefs = new FileInputStream("MecRes.userprefs")) { userprop.load(prefs); }

				// A missing mec.archi key throws here and lands in the catch below. Basedir,
				// specdir and the name then stay empty unless args supply them.
				String archi = userprop.getProperty("mec.archi");//windows or linux 
				// For example, Winbasedir "c:/home/" with user "u" gives "c:/home/u/workspace/".
				// Any archi other than windows or linux uses mec.basedir as written.
				if ( archi.equals("windows")) basedir = userprop.getProperty("mec.Winbasedir")+userprop.getProperty("mec.user")+"/workspace/";
				else if ( archi.equals("linux")) basedir = userprop.getProperty("mec.Linbasedir")+userprop.getProperty("mec.user")+"/workspace/";
				else basedir = userprop.getProperty("mec.basedir");
				specdir=userprop.getProperty("mec.specdir");
				// mec_res_name is still empty at this point, so the preference value is always
				// taken. args[1] below replaces it.
				if (mec_res_name==null || mec_res_name.equals("")){ mec_res_name=userprop.getProperty("mec.sts");}       
			}catch(Exception e)
			{
				// Any failure is only reported, whatever its cause, and loading then continues
				// with the values set so far.
				System.err.println("Preference file MecRes.userprefs not found");
				System.err.println("Please create this file or give relative specification path then component name as parameters");
			}
		}
		if (args!=null && args.length>0){specdir=args[0];}

		if (args!=null && args.length>1){ mec_res_name=args[1];}
		if (args!=null && args.length>2){ basedir=args[2];}
		// to debug
		System.out.println("\nThe base dir is "+ basedir);
 		System.out.println("The spec dir is "+ specdir);
		System.out.println("The main sts is "+mec_res_name);
		// No separator is added, so basedir must end with one, and specdir must as well.
		return loadMecRes(basedir+specdir, mec_res_name);
	}



	/** 
	 * just to define a main to test Mec Loader
	 * @throws FileNotFoundException 
	 * @throws IOException 
	 */
	public static void main(String[] args) throws FileNotFoundException, IOException {

		MecRes mec_res;
		try {
			// All load and parse errors are printed here and not rethrown.
			mec_res = loadMecRes(args);
			System.out.println("---------------------------\n MecRes contents : \n");
			System.out.println(mec_res.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

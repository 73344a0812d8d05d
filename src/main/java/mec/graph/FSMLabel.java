package mec.graph;

import java.util.ArrayList;

/**
 * Une étiquette contenue dans un état, avec son type et un message associé
 */
public class FSMLabel {
	
	/** Le type de cette etiquette pouvant etre pour exemple voyant allumé, ... **/	
	private String type = "";
	/* Le texte affiché sous forme de pictogramme par exemple*/
	protected String libelle = "";
	/* La garde exemple return_blanc, return_jaune, ....*/
	protected String guard = "";
	/* message est initialisé à vide et utilisé pour les signaux*/
	protected String message = "";
	/* paramètres de l'étiquette, initialisés à null*/
	protected String params;
	
	public FSMLabel(){}
			
	/**Crée une étiquette en donnant son type et son pictogramme, 
	 * le message et la garde restent vides
	 * @param type	type de l'etiquette
	 * @param libelle libellé de l'étiquette 	 
	 */
	public FSMLabel(String type, String libelle){
		
		this.setType(type);
		this.setLibelle(libelle);		
	}
	
	/**Crée une étiquette à partir d'une autre étiquette
	 * @param etiquette Etiquette à recopier **/
	public FSMLabel(FSMLabel etiquette){
		
		// params is not copied, so the copy starts with params null. Type, libelle, message and
		// guard are the same string objects.
		this(etiquette.type,etiquette.libelle);
		this.message = etiquette.message;
		this.guard = etiquette.guard;
		
	}
	
	/**
	 * The guard is shown in brackets before the libelle only when set. For example, guard "g" and
	 * libelle "L" give "[g] L".
	 */
	@Override
	public String toString(){
	
		String s="";
		if (!"".equals(guard)){
			s += "["+guard+"] ";
		}
		
		s += libelle;
		
		return s;
		
	}
	
	/**
	 * Any non-empty guard makes the type read as "garde" and hides the stored type. A null guard
	 * also counts as non-empty here.
	 */
	public String getType(){
		if (!"".equals(guard))
			return ("garde");
		else
			return this.type;
	}
	
	/**
	 * Returns a one-element list holding a copy with the guard cleared. This label keeps its own
	 * guard.
	 */
	public ArrayList<FSMLabel> getFSMLabels(){
		ArrayList<FSMLabel> etiqs = new ArrayList<FSMLabel>();
		FSMLabel e = new FSMLabel(this);
		e.setGuard("");
		etiqs.add(e);
		
		return etiqs;
	}
	
	public FSMLabel getFSMLabel(int index){
		FSMLabel e = new FSMLabel(this);
		e.setGuard("");
		return e;
	}
	
	public void setType(String type) {	
		this.type = type;
	}
	
	public String getLibelle() {
		return libelle;
	}
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
	public String getGuard() {
		return guard;
	}
	public void setGuard(String guard) {
		this.guard = guard;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
			
}

/*
 * Parses a textual result listing, token by token, into a MecRes object. The object holds a header
 * with a name and version text, two name-to-count tables for states and transitions, a transition
 * system with its list of names and its transitions, and a table of named state sets. mec_result
 * is the entry point and calls the other rule methods in the fixed order the text must follow.
 * Each rule consumes tokens with match and chooses branches by looking ahead with LA and LT. Each
 * rule catches its own RecognitionException, reports it, skips tokens up to its recovery set and
 * returns what it has built so far, which may be null or partly filled.
 */
package mec.grammar;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import mec.graph.MecRes;
import mec.graph.MecResHeader;
import mec.graph.MecResLTS;
import mec.graph.MecResSTS;
import mec.graph.MecResState;
import mec.graph.MecResTransition;

public class AnalyserSynMec extends LLkParser
       implements AnalyserLexMecTokenTypes
 {

/**
 * Uses a caller-chosen lookahead depth k; the public constructors fix it at 3. Each constructor
 * that calls super with a buffer, lexer or shared state also installs _tokenNames so error
 * messages show readable token names.
 */
protected AnalyserSynMec(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public AnalyserSynMec(TokenBuffer tokenBuf) {
  this(tokenBuf,3);
}

protected AnalyserSynMec(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public AnalyserSynMec(TokenStream lexer) {
  this(lexer,3);
}

public AnalyserSynMec(ParserSharedInputState state) {
  super(state,3);
  tokenNames = _tokenNames;
}

	/**
	 * Top-level rule, to be called once per input. The text must appear in this order: header,
	 * States property list, Transitions property list, the wts line, the transition system, the
	 * angle-bracketed state sets, then stoplog. The result stays null if any step throws before
	 * the MecRes is built.
	 */
	public final MecRes  mec_result() throws RecognitionException, TokenStreamException {
		MecRes mr = null;
		
		
		MecResHeader head=null;
		HashMap<String,Integer> states_prop=null;
		HashMap<String,HashSet<MecResState>> states_set=null;
		HashMap<String,Integer> transitions_prop=null;
		
		
		try {      // for error handling
			// A header that failed to parse still comes back as an empty MecResHeader, not null,
			// because mecheader creates one before matching.
			head=mecheader();
			match(PROP);
			match(LITERAL_States);
			match(COLON);
			states_prop=prop_list();
			match(PROP);
			match(LITERAL_Transitions);
			match(COLON);
			transitions_prop=prop_list();
			match(LITERAL_wts);
			match(PAR_START);
			match(STAR);
			match(COMMA);
			match(STAR);
			match(PAR_END);
			match(SEMICOLON);
			// Only the transition system is declared inside the try block. It goes straight into
			// the MecRes built below, so no copy of it outlives a failed parse.
			MecResSTS sts=fsm();
			match(INF);
			states_set=prop_list_states();
			match(SUP);
			match(PERIOD);
			match(LITERAL_stoplog);
			match(PAR_START);
			match(PAR_END);
			match(SEMICOLON);
			
			mr = new MecRes(head,states_prop,transitions_prop,sts,states_set);
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			// After reporting, skips tokens up to the recovery set _tokenSet_0 and returns null,
			// because mr is only assigned once every token has matched.
			recover(ex,_tokenSet_0);
		}
		return mr;
	}
	
	/**
	 * Builds the version text from the MEC number, the version word and dotted number parts. For
	 * example, the tokens MEC 4 version beta 1 . 2 give "MEC 4 version beta 1.2". The run of WORD
	 * and NUMBER tokens before the colon becomes the third header field, with the word after the
	 * colon appended after " : ".
	 */
	public final MecResHeader  mecheader() throws RecognitionException, TokenStreamException {
		MecResHeader h = new MecResHeader();
		
		Token  nu = null;
		Token  ve = null;
		Token  venu = null;
		Token  venus = null;
		Token  stsname = null;
		Token  cu = null;
		Token  cun = null;
		Token  stsnamea = null;
		
		String version="";
		String current="";
		
		
		try {      // for error handling
			match(LITERAL_version);
			match(PAR_START);
			match(PAR_END);
			match(SEMICOLON);
			match(LITERAL_MEC);
			nu = LT(1);
			match(NUMBER);
			version += "MEC "+nu.getText();
			match(LITERAL_version);
			ve = LT(1);
			match(WORD);
			venu = LT(1);
			match(NUMBER);
			version += " version "+ve.getText()+" "+venu.getText();
			{
			_loop5313:
			do {
				if ((LA(1)==PERIOD)) {
					match(PERIOD);
					venus = LT(1);
					match(NUMBER);
					// Each dotted part goes through Integer.parseInt, so a part such as 05 is
					// written as 5. A NUMBER too large for int throws NumberFormatException, which
					// this method does not catch.
					version += "."+ Integer.parseInt(venus.getText());
				}
				else {
					break _loop5313;
				}
				
			} while (true);
			}
			match(KEYWORD_DTS);
			match(PAR_START);
			stsname = LT(1);
			match(WORD);
			match(PAR_END);
			match(SEMICOLON);
			{
			_loop5315:
			do {
				switch ( LA(1)) {
				case WORD:
				{
					cu = LT(1);
					match(WORD);
					// Words are concatenated with no separator, while numbers get a leading space.
					// For example, the tokens run 3 give "run 3".
					current += cu.getText();
					break;
				}
				case NUMBER:
				{
					cun = LT(1);
					match(NUMBER);
					current += " "+ Integer.parseInt(cun.getText());
					break;
				}
				default:
				{
					break _loop5315;
				}
				}
			} while (true);
			}
			match(COLON);
			stsnamea = LT(1);
			match(WORD);
			h = new MecResHeader(stsname.getText(),version,current+" : "+stsnamea.getText()); 
			
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_1);
		}
		return h;
	}
	
	/**
	 * Reads zero or more "key : number" pairs until the next token is neither STAR nor WORD. A
	 * STAR key is stored as the literal "*". A repeated key keeps only its last number, because
	 * HashMap.put replaces the earlier value.
	 */
	public final HashMap<String,Integer>  prop_list() throws RecognitionException, TokenStreamException {
		HashMap<String,Integer> pl=new HashMap<String,Integer>();
		
		Token  p = null;
		Token  n = null;
		
		String pr="";
		
		
		try {      // for error handling
			{
			_loop5321:
			do {
				if ((LA(1)==STAR)) {
					match(STAR);
					pr="*";
				}
				else if ((LA(1)==WORD)) {
					p = LT(1);
					match(WORD);
					pr=p.getText();
				}
				else {
					break _loop5321;
				}
				
				match(COLON);
				n = LT(1);
				match(NUMBER);
				// Integer.valueOf throws NumberFormatException for a NUMBER outside int range, and
				// that exception escapes the RecognitionException handler.
				pl.put(pr,Integer.valueOf(n.getText()));
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_2);
		}
		return pl;
	}
	
	/**
	 * Reads the header "transition_system name < width = N ; list = ( ... ) > ;" and then the
	 * transition lines.
	 */
	public final MecResSTS  fsm() throws RecognitionException, TokenStreamException {
		MecResSTS sts = null;
		
		Token  name = null;
		Token  width = null;
		
		ArrayList<String> sync_lts=null;
		
		
		try {      // for error handling
			match(LITERAL_transition_system);
			name = LT(1);
			match(WORD);
			match(INF);
			match(LITERAL_width);
			match(EQ);
			width = LT(1);
			match(NUMBER);
			match(SEMICOLON);
			match(LITERAL_list);
			match(EQ);
			{
			match(PAR_START);
			{
			switch ( LA(1)) {
			case WORD:
			{
				// When the parentheses are empty, sync_lts stays null rather than becoming an
				// empty list, so MecResSTS receives null in that case.
				sync_lts=lts_list();
				break;
			}
			case PAR_END:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			match(PAR_END);
			}
			match(SUP);
			match(SEMICOLON);
			MecResLTS lts=trans_list();
			// width is parsed with Integer.parseInt. If recovery happened before this line, sts
			// stays null.
			sts = new MecResSTS(name.getText(),Integer.parseInt(width.getText()),sync_lts,lts);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return sts;
	}
	
	/**
	 * Reads "name = { states }" entries separated by commas, ending before SUP. Empty brackets
	 * give an empty map, and a repeated name keeps only its last set.
	 */
	public final HashMap<String,HashSet<MecResState>>  prop_list_states() throws RecognitionException, TokenStreamException {
		HashMap<String,HashSet<MecResState>> ls = new HashMap<String,HashSet<MecResState>>();
		
		Token  p = null;
		Token  pr = null;
		
		
		try {      // for error handling
			{
			switch ( LA(1)) {
			case WORD:
			{
				{
				p = LT(1);
				match(WORD);
				match(EQ);
				{
				HashSet<MecResState> s=setofstates();
				ls.put(p.getText(),s);
				}
				{
				_loop5332:
				do {
					if ((LA(1)==COMMA)) {
						match(COMMA);
						pr = LT(1);
						match(WORD);
						match(EQ);
						{
						HashSet<MecResState> ss=setofstates();
						ls.put(pr.getText(),ss);
						}
					}
					else {
						break _loop5332;
					}
					
				} while (true);
				}
				}
				break;
			}
			case SUP:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			System.out.println("list_states= "+ls.toString());
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		return ls;
	}
	
	/**
	 * Reads "{ state , state ... }". A state that failed to parse comes back null and is left out,
	 * so the set can be smaller than the number of states written.
	 */
	public final HashSet<MecResState>  setofstates() throws RecognitionException, TokenStreamException {
		HashSet<MecResState> sos= new HashSet<MecResState>();
		
		
		try {      // for error handling
			match(BLOCK_START);
			{
			switch ( LA(1)) {
			case WORD:
			{
				{
				MecResState s=state();
				if (s!=null) sos.add(s);
				{
				_loop5336:
				do {
					if ((LA(1)==COMMA)) {
						match(COMMA);
						MecResState ss=state();
						if (ss!=null) sos.add(ss);
					}
					else {
						break _loop5336;
					}
					
				} while (true);
				}
				}
				break;
			}
			case BLOCK_END:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			match(BLOCK_END);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
		return sos;
	}
	
	/**
	 * Reads a state written as WORD ( dotted names ). The leading word is expected to be "e"; any
	 * other word only triggers a warning on standard error, and parsing continues. Returns null
	 * only when recovery happens before the MecResState is built.
	 */
	public final MecResState  state() throws RecognitionException, TokenStreamException {
		MecResState st = null;
		
		Token  e = null;
		
		
		try {      // for error handling
			e = LT(1);
			match(WORD);
			if(!e.getText().equals("e")) System.err.println(">>warning: "+e+" <> 'e'");
			match(PAR_START);
			{
			ArrayList<String> sl=name_list();
			st = new MecResState(sl);
			}
			match(PAR_END);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_6);
		}
		return st;
	}
	
	/**
	 * Splits a dotted sequence into its words. For example, a . b . c gives [a, b, c]. At least
	 * one WORD is required, and a failure part-way returns the words read so far.
	 */
	public final ArrayList<String>  name_list() throws RecognitionException, TokenStreamException {
		ArrayList<String> snl= new ArrayList<String>();
		
		Token  s1 = null;
		Token  s2 = null;
		
		
		try {      // for error handling
			s1 = LT(1);
			match(WORD);
			snl.add(s1.getText());
			{
			_loop5345:
			do {
				if ((LA(1)==PERIOD)) {
					match(PERIOD);
					s2 = LT(1);
					match(WORD);
					snl.add(s2.getText());
				}
				else {
					break _loop5345;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_7);
		}
		return snl;
	}
	
	/**
	 * Reads one or more comma-separated words into a list, keeping their order and any duplicates.
	 */
	public final ArrayList<String>  lts_list() throws RecognitionException, TokenStreamException {
		ArrayList<String> ll= new ArrayList<String>();
		
		Token  lts1 = null;
		Token  lts2 = null;
		
		
		try {      // for error handling
			lts1 = LT(1);
			match(WORD);
			ll.add(lts1.getText());
			{
			_loop5349:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					lts2 = LT(1);
					match(WORD);
					ll.add(lts2.getText());
				}
				else {
					break _loop5349;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_7);
		}
		return ll;
	}
	
	/**
	 * Reads transition lines for as long as the next token is a WORD. Each line's transitions go
	 * to the MecResLTS, and the semicolon that ends the line is consumed here, not in
	 * transition_line.
	 */
	public final MecResLTS  trans_list() throws RecognitionException, TokenStreamException {
		MecResLTS lts=new MecResLTS();
		
		
		ArrayList  tr = new ArrayList();
		
		try {      // for error handling
			{
			_loop5352:
			do {
				if ((LA(1)==WORD)) {
					tr=transition_line();
					lts.addFSMFSMTransition(tr);
					match(SEMICOLON);
					System.out.println("trans: "+tr.toString());
				}
				else {
					break _loop5352;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		return lts;
	}
	
	/**
	 * Reads one source state, then either nothing (the line ends at the semicolon and gives an
	 * empty list) or one or more comma-separated "( label ) target [<property ...>]" branches.
	 * Every branch shares the same source state, so a line with three branches gives three
	 * MecResTransition objects.
	 */
	public final ArrayList<MecResTransition>  transition_line() throws RecognitionException, TokenStreamException {
		ArrayList<MecResTransition> trlist=new ArrayList<MecResTransition>();
		
		ArrayList<String> trpr=new ArrayList<String>();
		
		
		try {      // for error handling
			{
			MecResState st1=state();
			match(ARROW_START);
			{
			
			// When state() recovered from an error, st1 may be null, and no transition is built from it.
			System.out.println("st1: "+st1);
			
			switch ( LA(1)) {
			case PAR_START:
			{
				match(PAR_START);
				ArrayList<String> label=name_list();
				match(PAR_END);
				match(ARROW_END);
				{
				MecResState st2=state();
				
				System.out.println("st2: "+st2);
				
				{
				switch ( LA(1)) {
				case INF:
				{
					// For the first branch, trpr keeps the empty list created at the top of the
					// method when no property block follows.
					trpr=transition_prop();
					break;
				}
				case SEMICOLON:
				case COMMA:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				if (st1!=null && st2!=null) trlist.add(new MecResTransition(st1,st2,label,trpr));
				}
				{
				_loop5368:
				do {
					if ((LA(1)==COMMA)) {
						match(COMMA);
						match(PAR_START);
						ArrayList<String> label1=name_list();
						match(PAR_END);
						match(ARROW_END);
						MecResState st3=state();
						// A fresh list for each extra branch stops one branch's properties from
						// being attached to a later branch that has none.
						trpr=new ArrayList<String>();
						
						System.out.println("st3: "+st3);
						
						{
						switch ( LA(1)) {
						case INF:
						{
							trpr=transition_prop();
							break;
						}
						case SEMICOLON:
						case COMMA:
						{
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
						}
						// The transition is only added when both endpoint states parsed; otherwise
						// the branch is dropped without a message.
						if (st1!=null && st3!=null) trlist.add(new MecResTransition(st1,st3,label1,trpr));
					}
					else {
						break _loop5368;
					}
					
				} while (true);
				}
				break;
			}
			case SEMICOLON:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_8);
		}
		return trlist;
	}
	
	/**
	 * Reads "< property = ( dotted names ) >" and returns the names. On error it returns an empty
	 * or partial list.
	 */
	public final ArrayList<String>  transition_prop() throws RecognitionException, TokenStreamException {
		ArrayList<String> proplist=new ArrayList<String>();
		
		
		try {      // for error handling
			match(INF);
			match(LITERAL_property);
			match(EQ);
			match(PAR_START);
			proplist=name_list();
			match(PAR_END);
			match(SUP);
			System.out.println("proplist: "+proplist.toString());
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_9);
		}
		return proplist;
	}
	
	
	/**
	 * Readable token names indexed by token type number. They are installed as tokenNames and used
	 * when error messages are formatted.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"DIGIT",
		"UNDER",
		"LETTER",
		"LINE",
		"KEYWORD_DTS",
		"PROP",
		"NUMBER",
		"WORD",
		"ARROW_START",
		"ARROW_END",
		"COMMA",
		"SEMICOLON",
		"STAR",
		"BLOCK_START",
		"BLOCK_END",
		"PAR_START",
		"PAR_END",
		"EQ",
		"COLON",
		"QUOT_MARK",
		"PERIOD",
		"INF",
		"SUP",
		"WS",
		"\"States\"",
		"\"Transitions\"",
		"\"wts\"",
		"\"stoplog\"",
		"\"version\"",
		"\"MEC\"",
		"\"transition_system\"",
		"\"width\"",
		"\"list\"",
		"\"property\""
	};
	
	
	/**
	 * Each pair of longs is wrapped in a BitSet and passed to recover by one rule. Recovery
	 * consumes tokens until it reaches a token type in the set, so each set decides where parsing
	 * resumes after an error in its rule.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 2L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	private static final long[] mk_tokenSet_1() {
		long[] data = { 512L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	private static final long[] mk_tokenSet_2() {
		long[] data = { 1073742336L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	private static final long[] mk_tokenSet_3() {
		long[] data = { 33554432L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	private static final long[] mk_tokenSet_4() {
		long[] data = { 67108864L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());
	private static final long[] mk_tokenSet_5() {
		long[] data = { 67125248L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());
	private static final long[] mk_tokenSet_6() {
		long[] data = { 33869824L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());
	private static final long[] mk_tokenSet_7() {
		long[] data = { 1048576L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());
	/**
	 * _tokenSet_8 is the recovery set for transition_line.
	 */
	private static final long[] mk_tokenSet_8() {
		long[] data = { 32768L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_8 = new BitSet(mk_tokenSet_8());
	/**
	 * _tokenSet_9 is the recovery set for transition_prop.
	 */
	private static final long[] mk_tokenSet_9() {
		long[] data = { 49152L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_9 = new BitSet(mk_tokenSet_9());
	
}

/*
 * Gives each token kind a fixed integer code, so the lexer that produces tokens and the parser
 * that reads them agree on what each number means. The kinds cover end of input, character
 * classes, numbers and words, punctuation, whitespace and keyword literals.
 */
package mec.grammar;

public interface AnalyserLexMecTokenTypes {
	/**
	 * Every code is a distinct int. No constant uses 2, and the kinds from DIGIT onward start at
	 * 4.
	 */
	public final static int EOF = 1;
	public final static int NULL_TREE_LOOKAHEAD = 3;
	public final static int DIGIT = 4;
	public final static int UNDER = 5;
	public final static int LETTER = 6;
	public final static int LINE = 7;
	public final static int KEYWORD_DTS = 8;
	public final static int PROP = 9;
	public final static int NUMBER = 10;
	public final static int WORD = 11;
	public final static int ARROW_START = 12;
	public final static int ARROW_END = 13;
	public final static int COMMA = 14;
	public final static int SEMICOLON = 15;
	public final static int STAR = 16;
	public final static int BLOCK_START = 17;
	public final static int BLOCK_END = 18;
	public final static int PAR_START = 19;
	public final static int PAR_END = 20;
	public final static int EQ = 21;
	public final static int COLON = 22;
	public final static int QUOT_MARK = 23;
	public final static int PERIOD = 24;
	public final static int INF = 25;
	public final static int SUP = 26;
	public final static int WS = 27;
	/**
	 * From here on the constants stand for fixed keyword texts instead of character patterns, one
	 * per keyword.
	 */
	public final static int LITERAL_States = 28;
	public final static int LITERAL_Transitions = 29;
	public final static int LITERAL_wts = 30;
	public final static int LITERAL_stoplog = 31;
	public final static int LITERAL_version = 32;
	public final static int LITERAL_MEC = 33;
	public final static int LITERAL_transition_system = 34;
	public final static int LITERAL_width = 35;
	public final static int LITERAL_list = 36;
	public final static int LITERAL_property = 37;
}

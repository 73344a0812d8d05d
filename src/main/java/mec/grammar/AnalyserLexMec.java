/*
 * Splits a MEC result log into tokens for a parser, one token per call to nextToken. nextToken
 * looks at the next character to choose a rule method, and each rule matches its characters into
 * the shared text buffer. makeTextToken then turns the text read since that rule began into the
 * token left in _returnToken. The whitespace rule leaves null there instead, so nextToken loops
 * and reads again. WORD tokens are looked up in the keyword table that the constructor fills, and
 * character stream failures are rethrown as TokenStreamException kinds.
 */
package mec.grammar;

import antlr.ANTLRHashString;
import antlr.CharBuffer;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.LexerSharedInputState;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;

import java.io.Reader;
import java.util.Hashtable;

/**
 * Lexer for a MEC result log. Blanks are skipped, words that spell a keyword get the keyword's
 * type, and any other character is refused with a NoViableAltForCharException.
 */
public class AnalyserLexMec extends antlr.CharScanner implements AnalyserLexMecTokenTypes, TokenStream
 {

/**
 * Keyword lookup is case sensitive, so "States" becomes LITERAL_States while "states" stays a
 * WORD. Each entry maps one exact text to a token type: dts maps to KEYWORD_DTS and the others to
 * their LITERAL_ types.
 */
public AnalyserLexMec(Reader in) {
	super(new LexerSharedInputState(new CharBuffer(in)));
	caseSensitiveLiterals = true;
	setCaseSensitive(true);
	literals = new Hashtable();
	literals.put(new ANTLRHashString("dts", this), Integer.valueOf(KEYWORD_DTS));
	literals.put(new ANTLRHashString("States", this), Integer.valueOf(LITERAL_States));
	literals.put(new ANTLRHashString("Transitions", this), Integer.valueOf(LITERAL_Transitions));
	literals.put(new ANTLRHashString("wts", this), Integer.valueOf(LITERAL_wts));
	literals.put(new ANTLRHashString("stoplog", this), Integer.valueOf(LITERAL_stoplog));
	literals.put(new ANTLRHashString("version", this), Integer.valueOf(LITERAL_version));
	literals.put(new ANTLRHashString("MEC", this), Integer.valueOf(LITERAL_MEC));
	literals.put(new ANTLRHashString("transition_system", this), Integer.valueOf(LITERAL_transition_system));
	literals.put(new ANTLRHashString("width", this), Integer.valueOf(LITERAL_width));
	literals.put(new ANTLRHashString("list", this), Integer.valueOf(LITERAL_list));
	literals.put(new ANTLRHashString("property", this), Integer.valueOf(LITERAL_property));
}

public Token nextToken() throws TokenStreamException {
tryAgain:
	for (;;) {
		// Clearing the text buffer on every pass means each token's text starts at offset 0, and a
		// skipped blank leaves nothing behind for the next token.
		resetText();
		try {   // for char stream error handling
			try {   // for lexical error handling
				// The choice rests on one character of lookahead only. A rule that needs more
				// checks the further characters itself and fails with a RecognitionException when
				// they differ; for example, a '|' not followed by '-' is an error inside
				// mARROW_START.
				switch ( LA(1)) {
				case '\t':  case '\n':  case '\r':  case ' ':
				{
					mWS(true);
					break;
				}
				case '0':  case '1':  case '2':  case '3':
				case '4':  case '5':  case '6':  case '7':
				case '8':  case '9':
				{
					mNUMBER(true);
					break;
				}
				case '|':
				{
					mARROW_START(true);
					break;
				}
				case ',':
				{
					mCOMMA(true);
					break;
				}
				case ';':
				{
					mSEMICOLON(true);
					break;
				}
				case '*':
				{
					mSTAR(true);
					break;
				}
				case '{':
				{
					mBLOCK_START(true);
					break;
				}
				case '}':
				{
					mBLOCK_END(true);
					break;
				}
				case '(':
				{
					mPAR_START(true);
					break;
				}
				case ')':
				{
					mPAR_END(true);
					break;
				}
				case '=':
				{
					mEQ(true);
					break;
				}
				case ':':
				{
					mCOLON(true);
					break;
				}
				case '"':
				{
					mQUOT_MARK(true);
					break;
				}
				case '.':
				{
					mPERIOD(true);
					break;
				}
				case '<':
				{
					mINF(true);
					break;
				}
				case '>':
				{
					mSUP(true);
					break;
				}
				default:
					// '-' opens both "->" and "---", told apart by the second character.
					if ((LA(1)=='-') && (LA(2)=='>')) {
						mARROW_END(true);
					}
					else if ((LA(1)=='-') && (LA(2)=='-')) {
						// Two dashes commit to PROP, so "--x" fails inside match("---") rather
						// than being read as something else.
						mPROP(true);
					}
					else if ((LA(1)=='_') || (LA(1)>='a' && LA(1)<='z') || (LA(1)>='A' && LA(1)<='Z')) {
						mWORD(true);
					}
				else {
					// A '-' followed by neither '>' nor '-' also ends up here and is refused. So
					// does any character with no case above, such as '#'. Only the end of input
					// yields a token, the EOF token, after uponEOF.
					if (LA(1)==EOF_CHAR) {uponEOF(); _returnToken = makeToken(Token.EOF_TYPE);}
				else {throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine(), getColumn());}
				}
				}
				if ( _returnToken==null ) continue tryAgain; // found SKIP token
				return _returnToken;
			}
			catch (RecognitionException e) {
				// Lexical errors are wrapped, so callers of nextToken only ever see
				// TokenStreamException kinds.
				throw new TokenStreamRecognitionException(e);
			}
		}
		catch (CharStreamException cse) {
			// An I/O failure of the reader keeps its IOException as the cause. Any other char
			// stream error passes on only its message.
			if ( cse instanceof CharStreamIOException ) {
				throw new TokenStreamIOException(((CharStreamIOException)cse).io);
			}
			else {
				throw new TokenStreamException(cse.getMessage());
			}
		}
	}
}

	/**
	 * Consumes exactly one blank per call, so a run of blanks takes one pass of nextToken's loop
	 * per character. Only '\n' advances the line count: "\r\n" counts as one line and a lone '\r'
	 * as none, which decides the line numbers that errors report.
	 */
	public final void mWS(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		switch ( LA(1)) {
		case ' ':
		{
			match(' ');
			break;
		}
		case '\t':
		{
			match('\t');
			break;
		}
		case '\r':
		{
			match('\r');
			break;
		}
		case '\n':
		{
			match('\n');
			newline();
			break;
		}
		default:
		{
			throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine(), getColumn());
		}
		}
		// WS is skipped: no token is returned, and nextToken reads on.
		_returnToken = null;
	}

	protected final void mDIGIT(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchRange('0','9');
	}

	protected final void mUNDER(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		match('_');
	}

	/**
	 * Both callers check for a letter first, so the upper-case match only throws if that check is
	 * changed.
	 */
	protected final void mLETTER(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		if ((LA(1)>='a' && LA(1)<='z')) {
			matchRange('a','z');
		}
		else {
			matchRange('A','Z');
		}
	}

	/**
	 * Reads the longest run of digits, at least one. For example, "0042," gives one NUMBER with
	 * text "0042" and stops before the comma. The value stays text and is never parsed, so a long
	 * run cannot overflow here.
	 */
	public final void mNUMBER(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _begin=text.length();
		do {
			mDIGIT(false);
		} while ((LA(1)>='0' && LA(1)<='9'));
		makeTextToken(_createToken, NUMBER, _begin);
	}

	/**
	 * A word starts with '_' or a letter and goes on over letters, digits and underscores. So
	 * "lock___open" is one WORD, and "MEC4" is a single WORD rather than the keyword MEC followed
	 * by a number.
	 */
	public final void mWORD(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int _begin=text.length();
		if (LA(1)=='_') mUNDER(false); else mLETTER(false);
		_loop:
		do {
			if (LA(1)=='_') {
				mUNDER(false);
			}
			else if ((LA(1)>='0' && LA(1)<='9')) {
				mDIGIT(false);
			}
			else if ((LA(1)>='a' && LA(1)<='z') || (LA(1)>='A' && LA(1)<='Z')) {
				mLETTER(false);
			}
			else {
				break _loop;
			}
		} while (true);
		// A word whose whole text is a keyword takes that keyword's type.
		makeTextToken(_createToken, testLiteralsTable(WORD), _begin);
	}

	public final void mARROW_START(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "|-", ARROW_START);
	}

	public final void mARROW_END(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "->", ARROW_END);
	}

	public final void mPROP(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "---", PROP);
	}

	public final void mCOMMA(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, ",", COMMA);
	}

	public final void mSEMICOLON(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, ";", SEMICOLON);
	}

	public final void mSTAR(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "*", STAR);
	}

	public final void mBLOCK_START(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "{", BLOCK_START);
	}

	public final void mBLOCK_END(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "}", BLOCK_END);
	}

	public final void mPAR_START(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "(", PAR_START);
	}

	public final void mPAR_END(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, ")", PAR_END);
	}

	public final void mEQ(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "=", EQ);
	}

	public final void mCOLON(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, ":", COLON);
	}

	public final void mQUOT_MARK(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "\"", QUOT_MARK);
	}

	public final void mPERIOD(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, ".", PERIOD);
	}

	public final void mINF(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, "<", INF);
	}

	public final void mSUP(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		matchToken(_createToken, ">", SUP);
	}

	/** Matches the fixed text s and makes a token of type _ttype from it. */
	private void matchToken(boolean _createToken, String s, int _ttype) throws RecognitionException, CharStreamException {
		// _begin marks where this token's characters start in the shared text buffer; it is 0 when
		// called straight from nextToken.
		int _begin=text.length();
		// match compares s one character at a time and throws a RecognitionException at the first
		// mismatch, e.g. "|x" against "|-".
		match(s);
		makeTextToken(_createToken, _ttype, _begin);
	}

	/** Makes the token of type _ttype holding the text read since _begin, at the line and column where it starts. */
	private void makeTextToken(boolean _createToken, int _ttype, int _begin) {
		Token _token=null;
		// With _createToken false, _returnToken becomes null, the same value nextToken takes as
		// "skip and read on".
		if ( _createToken ) {
			_token = makeToken(_ttype);
			// The text runs from _begin to the buffer's current end; after reading "width" from
			// offset 0 the token text is "width".
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}

}

/*
 * Builds a fixed set of SQL text strings once, when the class loads, and keeps them in static
 * final fields. Each of eight statements is made by joining results of
 * XorStringDecoder.decodeString around the tableName of one OndotTables constant. These eight
 * statements are then placed, along with further decoded strings, into a single array of 49
 * entries. All the building happens in a try block and passes through local variables, so each
 * final field gets exactly one assignment even if a DatabaseQueryConstants$ParseException cuts the
 * building short. The array is the only value exposed, through getSqlStatements.
 */
package com.beltera.mcs;

import com.beltera.mcs.database.DatabaseQueryConstants$ParseException;
import com.beltera.mcs.database.OndotTables;

/**
 * Has no instance state, because every field is static and set in the static initializer, so any
 * instance returns the same array.
 */
public class SqlStatements {
	/**
	 * Each sqlTable field receives the statement built for the OndotTables constant with the same
	 * letter, or null if building stopped before that statement was reached.
	 */
	private static final String sqlTableL;
	private static final String sqlTableM;
	private static final String sqlTableN;
	private static final String sqlTableS;
	private static final String sqlTableT;
	private static final String sqlTableU;
	private static final String sqlTableV;
	private static final String sqlTableW;

	/**
	 * Holds the 49-entry array that getSqlStatements hands out, or null if the exception fired
	 * before the array was created.
	 */
	private static final String sqlStatements[]; 
	
	static {
		// The locals start as null so that each one is definitely assigned before it is copied
		// into a field below, even when the try block exits early. The compiler requires each
		// static final to be assigned exactly once, which it cannot prove if that assignment sits
		// inside a try that may throw.
		String statementL = null;
		String statementM = null;
		String statementN = null;
		String statementS = null;
		String statementT = null;
		String statementU = null;
		String statementV = null;
		String statementW = null;
		// This stays null unless every statement above and the whole array literal complete
		// without an exception.
		String[] statements = null;
		
		// Calls run in source order, so an exception partway through leaves the statements already
		// built set and all later ones null, along with the array. For example, a throw while
		// building statementS leaves L, M and N set and S through W null.
		try {
			// statementL starts with a decoded prefix, then the table name, then decoded fragments
			// joined with literal spaces. The empty-string literals between some fragments add
			// nothing to the text.
			statementL = XorStringDecoder.decodeString("", 30) + OndotTables.L.tableName + XorStringDecoder.decodeString("", 35) + XorStringDecoder.decodeString("", 483) + " " + XorStringDecoder.decodeString("", -32) + " " 
					+ XorStringDecoder.decodeString("", 103) + " " + XorStringDecoder.decodeString("", 1395) + XorStringDecoder.decodeString("", 5) + XorStringDecoder.decodeString("", -13) + " " + XorStringDecoder.decodeString("", 107) + XorStringDecoder.decodeString("", 4) + XorStringDecoder.decodeString("", 3) + " "
					+ XorStringDecoder.decodeString("", 46) + XorStringDecoder.decodeString("", 27) + XorStringDecoder.decodeString("", 4) + " " + XorStringDecoder.decodeString("", 55) + XorStringDecoder.decodeString("", -54) + XorStringDecoder.decodeString("", 3) + " " + XorStringDecoder.decodeString("", 5) + XorStringDecoder.decodeString("", -18)
					+ XorStringDecoder.decodeString("", 5) + " " + XorStringDecoder.decodeString("", 1029) + XorStringDecoder.decodeString("", 525) + XorStringDecoder.decodeString("", 16) + "" + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 5)
					+ XorStringDecoder.decodeString("", 73) + " " + XorStringDecoder.decodeString("", 4) + "" + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 134) + XorStringDecoder.decodeString("", 3) + " " + XorStringDecoder.decodeString("", 825) + " " + XorStringDecoder.decodeString("", 3)
					+ XorStringDecoder.decodeString("", -8) + XorStringDecoder.decodeString("", 1763) + XorStringDecoder.decodeString("", 27) + XorStringDecoder.decodeString("", 4) + XorStringDecoder.decodeString("", -49);
			
			// statementM follows the same pattern for OndotTables.M. The table name is always the
			// second piece of each statement, so changing a tableName changes the SQL without
			// touching any fragment.
			statementM = XorStringDecoder.decodeString("", 46) + OndotTables.M.tableName + XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", 2) + " " + XorStringDecoder.decodeString("", 168) + " " + XorStringDecoder.decodeString("", 1927) + " " + XorStringDecoder.decodeString("", 46) 
					+ XorStringDecoder.decodeString("", 1815) + XorStringDecoder.decodeString("", 148) + " " + XorStringDecoder.decodeString("", 2) + XorStringDecoder.decodeString("", 73) + XorStringDecoder.decodeString("", 20) + " " + XorStringDecoder.decodeString("", 165) + XorStringDecoder.decodeString("", 2065)	
					+ XorStringDecoder.decodeString("", 4) + " " + XorStringDecoder.decodeString("", 1443) + XorStringDecoder.decodeString("", 10) + XorStringDecoder.decodeString("", 741) + " " + XorStringDecoder.decodeString("", -49) + XorStringDecoder.decodeString("", 3)	
					+ XorStringDecoder.decodeString("", 6) + " " + XorStringDecoder.decodeString("", 37) + XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", 27) + " " + XorStringDecoder.decodeString("", 2679) + XorStringDecoder.decodeString("", 84)
					+ XorStringDecoder.decodeString("", 11) + " " + XorStringDecoder.decodeString("", 116) + XorStringDecoder.decodeString("", 969) + XorStringDecoder.decodeString("", 851) + " " + XorStringDecoder.decodeString("", 57) + XorStringDecoder.decodeString("", 47)
					+ XorStringDecoder.decodeString("", 517) + "" + XorStringDecoder.decodeString("", 53) + XorStringDecoder.decodeString("", 109) + XorStringDecoder.decodeString("", 47) + " " + XorStringDecoder.decodeString("", 1025) + "" + XorStringDecoder.decodeString("", 5)
					+ XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", 6) + " " + XorStringDecoder.decodeString("", 93) + " " + XorStringDecoder.decodeString("", 159) + XorStringDecoder.decodeString("", 3)
					+ XorStringDecoder.decodeString("", 63) + XorStringDecoder.decodeString("", -35) + XorStringDecoder.decodeString("", 43) + XorStringDecoder.decodeString("", 22) + XorStringDecoder.decodeString("", -73) + XorStringDecoder.decodeString("", 107);
			
			// statementN is built before statementS but is placed in the array ahead of statementL
			// and statementM, at index 35.
			statementN = XorStringDecoder.decodeString("", 116) + OndotTables.N.tableName + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 166) + " " + XorStringDecoder.decodeString("", 425) + " " + XorStringDecoder.decodeString("", 3) + " "	
					+ XorStringDecoder.decodeString("", -53) + XorStringDecoder.decodeString("", 197) + XorStringDecoder.decodeString("", 109) + " " + XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", 46) + XorStringDecoder.decodeString("", 177) + " " + XorStringDecoder.decodeString("", 4) + XorStringDecoder.decodeString("", 174)	
					+ XorStringDecoder.decodeString("", 97) + " " + XorStringDecoder.decodeString("", 119) + XorStringDecoder.decodeString("", 891) + " " + XorStringDecoder.decodeString("", 20) + XorStringDecoder.decodeString("", 3) + " " + XorStringDecoder.decodeString("", -91) + XorStringDecoder.decodeString("", 203) + " " + XorStringDecoder.decodeString("", 3)
					+ XorStringDecoder.decodeString("", 151) + XorStringDecoder.decodeString("", 56) + " " + XorStringDecoder.decodeString("", 10) + XorStringDecoder.decodeString("", -13) + XorStringDecoder.decodeString("", 114) + " " + XorStringDecoder.decodeString("", -9) + XorStringDecoder.decodeString("", 5);
			
			// statementS goes to index 43 and statementT to index 44, right after two plain
			// decoded entries at 41 and 42.
			statementS = XorStringDecoder.decodeString("", -9) + OndotTables.S.tableName + XorStringDecoder.decodeString("", 561) + XorStringDecoder.decodeString("", -81) + " " + XorStringDecoder.decodeString("", 6) + " " + XorStringDecoder.decodeString("", -55) + " "	
					+ XorStringDecoder.decodeString("", 77) + XorStringDecoder.decodeString("", -24) + XorStringDecoder.decodeString("", 12) + " " + XorStringDecoder.decodeString("", 1961) + XorStringDecoder.decodeString("", 637) + XorStringDecoder.decodeString("", 731) + " " 
					+ XorStringDecoder.decodeString("", 2401) + XorStringDecoder.decodeString("", -43) + XorStringDecoder.decodeString("", 52) + " " + XorStringDecoder.decodeString("", 5) + XorStringDecoder.decodeString("", 146) + XorStringDecoder.decodeString("", 11) + " " 	
					+ XorStringDecoder.decodeString("", 1221) + XorStringDecoder.decodeString("", 225) + XorStringDecoder.decodeString("", 60) + " " + XorStringDecoder.decodeString("", 329) + XorStringDecoder.decodeString("", 451) + XorStringDecoder.decodeString("", 3) + " "
					+ XorStringDecoder.decodeString("", 26) + XorStringDecoder.decodeString("", 589);				
			
			// The line break after the first space is only layout, because the whole right-hand
			// side is one concatenation expression. It ends in a decoded fragment with no trailing
			// space.
			statementT = XorStringDecoder.decodeString("", 5) + OndotTables.T.tableName + XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", 168) + " " + 
			XorStringDecoder.decodeString("", -8) + " " + XorStringDecoder.decodeString("", 6) + " " + XorStringDecoder.decodeString("", 75) + XorStringDecoder.decodeString("", 93) + XorStringDecoder.decodeString("", 435) + " " 
					+ XorStringDecoder.decodeString("", 51) + XorStringDecoder.decodeString("", 71) + XorStringDecoder.decodeString("", 259) + " " + XorStringDecoder.decodeString("", 29) + XorStringDecoder.decodeString("", 961) + XorStringDecoder.decodeString("", 47) + " " + XorStringDecoder.decodeString("", 2989) + XorStringDecoder.decodeString("", 1305) + XorStringDecoder.decodeString("", 88)
					+ " " + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 4) + XorStringDecoder.decodeString("", 58) + " " + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", -17) + XorStringDecoder.decodeString("", 63) + " " 
					+ XorStringDecoder.decodeString("", -17) + XorStringDecoder.decodeString("", 3);
			
			// statementU, statementV and statementW are the shortest statements, each made of its
			// table name plus a few fragments. statementU sits at index 46, and statementV and
			// statementW close the array at 47 and 48.
			statementU = XorStringDecoder.decodeString("", 15) + OndotTables.U.tableName + XorStringDecoder.decodeString("", 11) + XorStringDecoder.decodeString("", 7) + " " + XorStringDecoder.decodeString("", 637) + " " + XorStringDecoder.decodeString("", 52) + " "
					+ XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 705) + XorStringDecoder.decodeString("", 4) + " " + XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", 123);
			
			statementV = XorStringDecoder.decodeString("", 3) + OndotTables.V.tableName + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 703) + " " + XorStringDecoder.decodeString("", 1209) + " " + XorStringDecoder.decodeString("", 118)
					+ " " + XorStringDecoder.decodeString("", 2337) + XorStringDecoder.decodeString("", 76) + XorStringDecoder.decodeString("", 195) + " " + XorStringDecoder.decodeString("", 101) + XorStringDecoder.decodeString("", 102);
			
			// statementW is the last statement built; once it is assigned, only the array literal
			// remains inside the try.
			statementW = XorStringDecoder.decodeString("", 6) + OndotTables.W.tableName + XorStringDecoder.decodeString("", 3) + XorStringDecoder.decodeString("", -15) + " " + XorStringDecoder.decodeString("", 45) + " " + XorStringDecoder.decodeString("", 78)
					+ " " + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 6) + XorStringDecoder.decodeString("", 71) + " " + XorStringDecoder.decodeString("", 589) + XorStringDecoder.decodeString("", -16);
			
			// SQL statements for the database
			statements = new String[]{XorStringDecoder.decodeString("", 27),
					XorStringDecoder.decodeString("", 1887), XorStringDecoder.decodeString("", 851), XorStringDecoder.decodeString("", 315), XorStringDecoder.decodeString("", 147),	
					XorStringDecoder.decodeString("", 75), XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 34), XorStringDecoder.decodeString("", 6), XorStringDecoder.decodeString("", -27),	
					XorStringDecoder.decodeString("", 110), XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 72), XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 236), 
					XorStringDecoder.decodeString("", 126), XorStringDecoder.decodeString("", -78), XorStringDecoder.decodeString("", -56), XorStringDecoder.decodeString("", 51),
					XorStringDecoder.decodeString("", 95), XorStringDecoder.decodeString("", 41), XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 6), XorStringDecoder.decodeString("", 4),	
					XorStringDecoder.decodeString("", 3), XorStringDecoder.decodeString("", 621), XorStringDecoder.decodeString("", 34), XorStringDecoder.decodeString("", 275), XorStringDecoder.decodeString("", 861),
					XorStringDecoder.decodeString("", 5), XorStringDecoder.decodeString("", 645), XorStringDecoder.decodeString("", 18), XorStringDecoder.decodeString("", -63), XorStringDecoder.decodeString("", 10),
					XorStringDecoder.decodeString("", 116), statementN,
					XorStringDecoder.decodeString("", 135), XorStringDecoder.decodeString("", 6), statementL, statementM, XorStringDecoder.decodeString("", -4),	
					XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", -80), statementS, statementT, XorStringDecoder.decodeString("", 60), statementU,	
					statementV, statementW };
		
		} catch (DatabaseQueryConstants$ParseException e) {
		}
		
		// These copies come after the try/catch, so they run whether or not the exception was
		// thrown. Each final field takes its local's value as it stands, either the built text or
		// null.
		sqlTableL = statementL;
		sqlTableM = statementM;
		sqlTableN = statementN;
		sqlTableS = statementS;
		sqlTableT = statementT;
		sqlTableU = statementU;
		sqlTableV = statementV;
		sqlTableW = statementW;
		
		// The array holds 34 decoded entries at indices 0 to 33, then a decoded entry at 34 and
		// statementN at 35. The remaining built statements and decoded strings are interleaved up
		// to index 48. Inserting or removing an entry shifts every later index.
		sqlStatements = statements;
	}
	
	/**
	 * Package-private, and returns the stored array reference itself rather than a copy, so a
	 * caller that writes to an element changes what every later caller sees. It returns null if
	 * building stopped before the array was created.
	 */
	String[] getSqlStatements() {
		return sqlStatements;
	}
}

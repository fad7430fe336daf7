/*
 * Persists one integer and twenty-two boolean flags, numbered 0 to 21, through Android
 * SharedPreferences. Each value lives in its own private preferences file, and the file name
 * matches the key inside it: the integer is stored under "int" and flag n under "pass[n]". Getters
 * read the stored value, copy it into a matching field and return it, falling back to 0 or false
 * when nothing has been written. Setters write through an editor and commit before returning. The
 * Context given to the constructor is used for every access, so it must stay usable for as long as
 * the store is.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

	/**
	 * Every read and write goes through this Context; none of the methods check it, so a null here
	 * fails on the first call.
	 */
	Context context;

	public SettingsStore(Context context) {
		this.context = context;
	}

	public final String boolTypeName = "boolean";
	/**
	 * Serves as both the preferences file name and the key for the stored integer, so the two
	 * cannot drift apart.
	 */
	public final String intTypeName = "int";
	
	
	/**
	 * Holds whatever the last getStoredInt call returned; setStoredInt does not touch it.
	 */
	int storedInt;

	public int getStoredInt() {
		SharedPreferences pref = context.getSharedPreferences(
				intTypeName, Context.MODE_PRIVATE);
		// Yields 0 before any setStoredInt, so a stored 0 and no value at all look the same to
		// callers.
		storedInt = pref.getInt(intTypeName, 0);
		return storedInt;
	}

	public boolean setStoredInt(int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				intTypeName, Context.MODE_PRIVATE).edit();
		editor.putInt(intTypeName, value);
		// commit finishes the write before returning, but its boolean result is dropped and the
		// method reports true whatever happened.
		editor.commit();
		return true;
	}
	
	

	
	/**
	 * Caches flag 0 from the last getPassFlag0 call; like every passFlag field, it changes only on
	 * a read, never on a write.
	 */
	boolean passFlag0;

	public boolean setPassFlag0(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[0]", Context.MODE_PRIVATE).edit();
		// The file name and the key are the same literal; changing one without the other makes
		// later reads fall back to false.
		editor.putBoolean("pass[0]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag0() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[0]", Context.MODE_PRIVATE);
		// A flag that was never set reads as false, the same as one explicitly cleared.
		passFlag0 = pref.getBoolean("pass[0]", false);
		return passFlag0;
	}

	
	/**
	 * Flag 1 follows the same pattern as flag 0, in its own file and key "pass[1]".
	 */
	boolean passFlag1;

	public boolean setPassFlag1(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[1]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[1]", flag);
		editor.commit();
		// Returns true even when the stored value was already equal to flag; the file is rewritten
		// anyway.
		return true;
	}

	public boolean getPassFlag1() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[1]", Context.MODE_PRIVATE);
		passFlag1 = pref.getBoolean("pass[1]", false);
		return passFlag1;
	}
	
	
	
	
	/**
	 * Flag 2 lives in "pass[2]"; each flag is kept in a separate file, so flags do not share one
	 * editor.
	 */
	boolean passFlag2;

	public boolean setPassFlag2(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[2]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[2]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag2() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[2]", Context.MODE_PRIVATE);
		// For example, after setPassFlag2(true), this returns true and also sets passFlag2 to
		// true.
		passFlag2 = pref.getBoolean("pass[2]", false);
		return passFlag2;
	}
	
	
	
	/**
	 * Flag 3 uses file and key "pass[3]".
	 */
	boolean passFlag3;

	public boolean setPassFlag3(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[3]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[3]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag3() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[3]", Context.MODE_PRIVATE);
		// Reading refreshes passFlag3; without this call the field keeps its default false even
		// after setPassFlag3(true).
		passFlag3 = pref.getBoolean("pass[3]", false);
		return passFlag3;
	}
	
	
	/**
	 * Flag 4 uses file and key "pass[4]".
	 */
	boolean passFlag4;

	public boolean setPassFlag4(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[4]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[4]", flag);
		// Each setter commits its own file, so setting several flags performs one synchronous
		// write per flag.
		editor.commit();
		return true;
	}

	public boolean getPassFlag4() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[4]", Context.MODE_PRIVATE);
		passFlag4 = pref.getBoolean("pass[4]", false);
		return passFlag4;
	}
	
	
	
	/**
	 * Flag 5 uses file and key "pass[5]".
	 */
	boolean passFlag5;

	public boolean setPassFlag5(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[5]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[5]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag5() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[5]", Context.MODE_PRIVATE);
		passFlag5 = pref.getBoolean("pass[5]", false);
		return passFlag5;
	}
	
	
	/**
	 * Flag 6 uses file and key "pass[6]".
	 */
	boolean passFlag6;

	public boolean setPassFlag6(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[6]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[6]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag6() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[6]", Context.MODE_PRIVATE);
		// The false default applies per flag, so a missing "pass[6]" does not affect any other
		// flag.
		passFlag6 = pref.getBoolean("pass[6]", false);
		return passFlag6;
	}
	
	
	/**
	 * Flag 7 uses file and key "pass[7]".
	 */
	boolean passFlag7;

	public boolean setPassFlag7(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[7]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[7]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag7() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[7]", Context.MODE_PRIVATE);
		passFlag7 = pref.getBoolean("pass[7]", false);
		return passFlag7;
	}
	
	
	
	/**
	 * Flag 8 uses file and key "pass[8]".
	 */
	boolean passFlag8;

	public boolean setPassFlag8(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[8]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[8]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag8() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[8]", Context.MODE_PRIVATE);
		passFlag8 = pref.getBoolean("pass[8]", false);
		return passFlag8;
	}
	
	
	/**
	 * Flag 9 uses file and key "pass[9]".
	 */
	boolean passFlag9;

	public boolean setPassFlag9(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[9]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[9]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag9() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[9]", Context.MODE_PRIVATE);
		passFlag9 = pref.getBoolean("pass[9]", false);
		return passFlag9;
	}
	
	
	
	/**
	 * Flag 10 uses file and key "pass[10]"; its name sorts between pass[1] and pass[2] only as
	 * text, which has no effect on lookups.
	 */
	boolean passFlag10;

	public boolean setPassFlag10(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[10]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[10]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag10() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[10]", Context.MODE_PRIVATE);
		// Returns false until setPassFlag10 has stored a value.
		passFlag10 = pref.getBoolean("pass[10]", false);
		return passFlag10;
	}
	
	
	/**
	 * Flag 11 uses file and key "pass[11]".
	 */
	boolean passFlag11;

	public boolean setPassFlag11(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[11]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[11]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag11() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[11]", Context.MODE_PRIVATE);
		passFlag11 = pref.getBoolean("pass[11]", false);
		return passFlag11;
	}
	
	
	
	/**
	 * Flag 12 uses file and key "pass[12]".
	 */
	boolean passFlag12;

	public boolean setPassFlag12(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[12]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[12]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag12() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[12]", Context.MODE_PRIVATE);
		passFlag12 = pref.getBoolean("pass[12]", false);
		return passFlag12;
	}
	
	
	
	/**
	 * Flag 13 uses file and key "pass[13]".
	 */
	boolean passFlag13;

	public boolean setPassFlag13(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[13]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[13]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag13() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[13]", Context.MODE_PRIVATE);
		passFlag13 = pref.getBoolean("pass[13]", false);
		return passFlag13;
	}
	
	
	
	/**
	 * Flag 14 uses file and key "pass[14]".
	 */
	boolean passFlag14;

	public boolean setPassFlag14(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[14]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[14]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag14() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[14]", Context.MODE_PRIVATE);
		passFlag14 = pref.getBoolean("pass[14]", false);
		return passFlag14;
	}
	
	
	
	/**
	 * Flag 15 uses file and key "pass[15]".
	 */
	boolean passFlag15;

	public boolean setPassFlag15(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[15]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[15]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag15() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[15]", Context.MODE_PRIVATE);
		passFlag15 = pref.getBoolean("pass[15]", false);
		return passFlag15;
	}
	
	
	
	
	/**
	 * Flag 16 uses file and key "pass[16]".
	 */
	boolean passFlag16;

	public boolean setPassFlag16(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[16]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[16]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag16() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[16]", Context.MODE_PRIVATE);
		passFlag16 = pref.getBoolean("pass[16]", false);
		return passFlag16;
	}
	
	
	
	/**
	 * Flag 17 uses file and key "pass[17]".
	 */
	boolean passFlag17;

	public boolean setPassFlag17(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[17]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[17]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag17() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[17]", Context.MODE_PRIVATE);
		passFlag17 = pref.getBoolean("pass[17]", false);
		return passFlag17;
	}
	
	
	
	/**
	 * Flag 18 uses file and key "pass[18]".
	 */
	boolean passFlag18;

	public boolean setPassFlag18(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[18]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[18]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag18() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[18]", Context.MODE_PRIVATE);
		passFlag18 = pref.getBoolean("pass[18]", false);
		return passFlag18;
	}
	
	
	/**
	 * Flag 19 uses file and key "pass[19]".
	 */
	boolean passFlag19;

	public boolean setPassFlag19(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[19]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[19]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag19() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[19]", Context.MODE_PRIVATE);
		passFlag19 = pref.getBoolean("pass[19]", false);
		return passFlag19;
	}
	
	
	
	/**
	 * Flag 20 uses file and key "pass[20]".
	 */
	boolean passFlag20;

	public boolean setPassFlag20(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[20]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[20]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag20() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[20]", Context.MODE_PRIVATE);
		passFlag20 = pref.getBoolean("pass[20]", false);
		return passFlag20;
	}
	
	
	
	/**
	 * Flag 21 is the highest index; callers needing more flags need a new field and a new getter
	 * and setter pair.
	 */
	boolean passFlag21;

	public boolean setPassFlag21(boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"pass[21]", Context.MODE_PRIVATE).edit();
		editor.putBoolean("pass[21]", flag);
		editor.commit();
		return true;
	}

	public boolean getPassFlag21() {
		SharedPreferences pref = context.getSharedPreferences(
				"pass[21]", Context.MODE_PRIVATE);
		// Like every getter here, this both returns the value and stores it in the matching field.
		passFlag21 = pref.getBoolean("pass[21]", false);
		return passFlag21;
	}
	
}

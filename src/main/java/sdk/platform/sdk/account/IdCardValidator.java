/*
 * Checks an identity number of 15 or 18 characters and returns one of several result strings that
 * say which check failed, or the outcome of the check-code comparison. The checks run in a fixed
 * order: length, body format (matchesBody), date format (matchesDate), date range, month and day
 * range, region prefix (provinceCodes), then the weighted check-code sum. The first failing check
 * returns its own string at once, so later checks assume the earlier ones passed. All literals
 * come from StringCipher or StringTable at run time.
 */
package sdk.platform.sdk.account;

import app.protect.strings.crypt.runtime.StringCipher;
import app.protect.strings.crypt.runtime.StringTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless utility: all members are static, and every validate call builds its own arrays,
 * formatter and region table.
 */
public class IdCardValidator {
	public static String validate(String idCard) {
		// 验证身份证号的校验位
		String[] checkCodes = {StringCipher.decrypt(new byte[]{}, 197), StringCipher.decrypt(new byte[]{}, 160), StringCipher.decrypt(new byte[]{}, 88), StringTable.lookup(new byte[]{}, 21), StringCipher.decrypt(new byte[]{}, 171), StringTable.lookup(new byte[]{}, 46), StringTable.lookup(new byte[]{}, 98), StringTable.lookup(new byte[]{}, 71), StringCipher.decrypt(new byte[]{}, 248), StringCipher.decrypt(new byte[]{}, 94), StringCipher.decrypt(new byte[]{}, 134)};
		// Holds seventeen entries, one per body position, each parsed as an int in the loop below;
		// checkCodes above holds eleven entries, one for each possible remainder mod 11.
		String[] weights = {StringCipher.decrypt(new byte[]{}, 104), StringCipher.decrypt(new byte[]{}, 97), StringCipher.decrypt(new byte[]{}, 42), StringCipher.decrypt(new byte[]{}, 72), StringTable.lookup(new byte[]{}, 222), StringCipher.decrypt(new byte[]{}, 233), StringCipher.decrypt(new byte[]{}, 125), StringCipher.decrypt(new byte[]{}, 189), StringTable.lookup(new byte[]{}, 4), StringTable.lookup(new byte[]{}, 116), StringTable.lookup(new byte[]{}, 96), StringTable.lookup(new byte[]{}, 179), StringTable.lookup(new byte[]{}, 90), StringCipher.decrypt(new byte[]{}, 6), StringCipher.decrypt(new byte[]{}, 205), StringTable.lookup(new byte[]{}, 235), StringCipher.decrypt(new byte[]{}, 242)};
		String sum = "";
		String body;
		try {
			// A null idCard throws here, inside the try, and so ends in the catch below rather
			// than escaping the method.
			if (idCard.length() != 15 && idCard.length() != 18) {
				return StringCipher.decrypt(new byte[]{}, 59);
			}

			// Both lengths are reduced to a 17-character body; the 18th character of an
			// 18-character input is kept aside for the final comparison.
			if (idCard.length() == 18) {
				body = idCard.substring(0, 17);
			} else if (idCard.length() == 15) {
				// Splices a fixed piece in after the first six characters; the later substrings up
				// to index 14 and the 17-step loop need a body of at least 17 characters.
				body = idCard.substring(0, 6) + StringCipher.decrypt(new byte[]{}, 199)
						+ idCard.substring(6, 15);
			} else {
				body = "";
			}

			if (!matchesBody(body)) {
				return StringTable.lookup(new byte[]{}, 224);
			}

			// Year, month and day sit at fixed positions 6-9, 10-11 and 12-13 of the body,
			// whatever the input length was.
			String year = body.substring(6, 10);
			String month = body.substring(10, 12);
			String day = body.substring(12, 14);
			String date = year + StringTable.lookup(new byte[]{}, 206) + month + StringTable.lookup(new byte[]{}, 170) + day;
			if (!matchesDate(date)) {
				return StringTable.lookup(new byte[]{}, 159);
			}

			GregorianCalendar calendar = new GregorianCalendar();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringTable.lookup(new byte[]{}, 116));
			// Rejects the date when its year is more than 150 before the current year, or when the
			// parsed date is later than now (the time difference would be negative). A parse
			// failure throws and lands in the catch.
			if (calendar.get(Calendar.YEAR) - Integer.parseInt(year) <= 150 && calendar.getTime().getTime() - simpleDateFormat.parse(year + StringCipher.decrypt(new byte[]{}, 54) + month + StringTable.lookup(new byte[]{}, 215) + day).getTime() >= 0L) {
				// Month and day are range-checked on their own, so this step accepts any day from
				// 1 to 31 in any month.
				if (Integer.parseInt(month) <= 12 && Integer.parseInt(month) != 0) {
					if (Integer.parseInt(day) <= 31 && Integer.parseInt(day) != 0) {
						Hashtable provinceCodes = provinceCodes();
						// Only the first two body characters are looked up, and only for presence;
						// the table's values play no part in the result.
						if (provinceCodes.get(body.substring(0, 2)) == null) {
							return StringCipher.decrypt(new byte[]{}, 117);
						} else {
							int total = 0;

							// Each body character must parse as a single digit, or
							// NumberFormatException reaches the catch.
							for (int i = 0; i < 17; ++i) {
								total += Integer.parseInt(String.valueOf(body.charAt(i))) * Integer.parseInt(weights[i]);
							}

							// The remainder picks the check code, e.g. a total of 123 gives 123 %
							// 11 = 2 and selects checkCodes[2]; sum is the rebuilt 18-character
							// form.
							sum = body + checkCodes[total % 11];
							// Only 18-character input is compared with the rebuilt form,
							// case-sensitively; 15-character input that reaches here always gets
							// the second result.
							return idCard.length() == 18 && !sum.equals(idCard) ? StringCipher.decrypt(new byte[]{}, 201) : StringCipher.decrypt(new byte[]{}, 26);
						}
					} else {
						return StringTable.lookup(new byte[]{}, 139);
					}
				} else {
					return StringTable.lookup(new byte[]{}, 243);
				}
			} else {
				return StringCipher.decrypt(new byte[]{}, 5);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return StringCipher.decrypt(new byte[]{}, 26);
		}
	}

	public static boolean matchesBody(String body) {
		// The pattern is compiled again on each call; the result needs the whole body to match,
		// not just a prefix.
		Pattern pattern = Pattern.compile(StringTable.lookup(new byte[]{}, 49));
		Matcher matcher = pattern.matcher(body);
		return matcher.matches();
	}

	public static boolean matchesDate(String date) {
		// Receives the date joined from year, month and day with the separators added in validate,
		// and needs a full match.
		Pattern pattern = Pattern.compile(StringCipher.decrypt(new byte[]{}, 211));
		Matcher matcher = pattern.matcher(date);
		return matcher.matches();
	}

	/**
	 * Builds a new raw Hashtable on every call, keyed by two-character region prefixes; putting an
	 * existing key again replaces its earlier value.
	 */
	public static Hashtable provinceCodes() {
		Hashtable provinceCodes = new Hashtable();
		provinceCodes.put(StringTable.lookup(new byte[]{}, 173), StringCipher.decrypt(new byte[]{}, 122));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 227), StringTable.lookup(new byte[]{}, 115));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 144), StringTable.lookup(new byte[]{}, 58));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 110), StringCipher.decrypt(new byte[]{}, 75));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 97), StringCipher.decrypt(new byte[]{}, 41));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 97), StringCipher.decrypt(new byte[]{}, 90));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 73), StringCipher.decrypt(new byte[]{}, 25));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 103), StringCipher.decrypt(new byte[]{}, 232));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 4), StringTable.lookup(new byte[]{}, 133));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 221), StringTable.lookup(new byte[]{}, 180));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 244), StringTable.lookup(new byte[]{}, 54));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 177), StringTable.lookup(new byte[]{}, 29));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 160), StringTable.lookup(new byte[]{}, 194));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 228), StringCipher.decrypt(new byte[]{}, 98));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 57), StringCipher.decrypt(new byte[]{}, 150));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 148), StringTable.lookup(new byte[]{}, 53));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 38), StringTable.lookup(new byte[]{}, 91));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 200), StringCipher.decrypt(new byte[]{}, 63));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 144), StringCipher.decrypt(new byte[]{}, 219));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 131), StringTable.lookup(new byte[]{}, 65));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 226), StringTable.lookup(new byte[]{}, 57));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 24), StringCipher.decrypt(new byte[]{}, 187));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 91), StringCipher.decrypt(new byte[]{}, 174));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 111), StringCipher.decrypt(new byte[]{}, 132));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 66), StringCipher.decrypt(new byte[]{}, 102));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 79), StringCipher.decrypt(new byte[]{}, 122));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 53), StringCipher.decrypt(new byte[]{}, 227));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 210), StringCipher.decrypt(new byte[]{}, 10));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 119), StringTable.lookup(new byte[]{}, 38));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 153), StringCipher.decrypt(new byte[]{}, 167));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 158), StringTable.lookup(new byte[]{}, 119));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 119), StringTable.lookup(new byte[]{}, 131));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 185), StringCipher.decrypt(new byte[]{}, 204));
		provinceCodes.put(StringTable.lookup(new byte[]{}, 250), StringTable.lookup(new byte[]{}, 238));
		provinceCodes.put(StringCipher.decrypt(new byte[]{}, 57), StringTable.lookup(new byte[]{}, 55));
		return provinceCodes;
	}
}

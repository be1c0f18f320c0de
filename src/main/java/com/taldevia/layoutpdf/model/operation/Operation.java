/*
 * Builds PDF content-stream operations. Each Operation holds an operator and an ordered list of
 * operands, and print writes them in postfix form: the operands first, then the operator and a
 * newline. Factory methods in the nested Image, GraphicState, Color, Graphics and Text groups turn
 * their numeric or string arguments into operand strings and pass them to createOperation. Color
 * also converts hex color strings into components from 0 to 1, and picks the gray operator when
 * all three components are equal.
 */
package com.taldevia.layoutpdf.model.operation;

import java.util.ArrayList;

public class Operation {

	private final String operator;
	/**
	 * Operands are printed in the order they were added, so each factory must add them in the
	 * order the operator expects.
	 */
	private final ArrayList<String> operandList = new ArrayList<String>();

	protected Operation(final String anOperator) {

		operator = anOperator;

	}

	protected void addOperand(final String anOperand) {

		operandList.add(anOperand);

	}

	/**
	 * Appends each operand followed by one space, then the operator and a newline; for example,
	 * re(0, 0, 100, 50) yields "0 0 100 50 re\n".
	 */
	public final void print(final StringBuilder buffer) {

		for (String anOperand : operandList) {

			buffer.append(anOperand);
			buffer.append(' ');

		}

		buffer.append(operator);
		buffer.append('\n');

	}

	/**
	 * With no operands the output is just the operator line, so q() prints "q\n".
	 */
	protected static Operation createOperation(final String anOperator, final String... anOperandList) {

		final Operation anOperation = new Operation(anOperator);

		for (String anOperand : anOperandList) {
			anOperation.addOperand(anOperand);
		}

		return anOperation;

	}

	/**
	 * Image
	 */
	public static class Image {

		/**
		 * The six values are written as integers in argument order, for example "1 0 0 1 0 0 cm".
		 */
		public static Operation cm(final int a, final int b, final int c, final int d, final int e, final int f) {
			return Operation.createOperation("cm", String.valueOf(a), String.valueOf(b), String.valueOf(c),
					String.valueOf(d), String.valueOf(e), String.valueOf(f));
		}

		public static Operation Do(final String anImageName) {
			return Operation.createOperation("Do", anImageName);
		}

	}

	/**
	 * GraphicState
	 */
	public static class GraphicState {

		public static Operation q() {
			return Operation.createOperation("q");
		}

		public static Operation Q() {
			return Operation.createOperation("Q");
		}

	}

	/**
	 * Color
	 */
	public static class Color {

		/**
		 * Accepts six hex digits with or without one leading character, and returns red, green and
		 * blue each divided by 255; "#FF8000" gives 1.0, about 0.502 and 0.0.
		 */
		public static double[] convert(String aColor) {

			// For strings of seven or more characters the first character is dropped and only the
			// next six are kept; a six-character string is used as it is.
			if (aColor.length() >= 7)
				aColor = aColor.substring(1, 7);

			// Input shorter than six characters makes substring throw, and a character that is not
			// a hex digit makes parseInt throw NumberFormatException.
			int[] asInt = {Integer.parseInt(aColor.substring(0, 2), 16), Integer.parseInt(aColor.substring(2, 4), 16), Integer.parseInt(aColor.substring(4, 6), 16)};
			return new double[] {asInt[0]/255.0, asInt[1]/255.0, asInt[2]/255.0};

		}

		/* NON STROKING COLORS */

		public static Operation g(final double g) {
			return Operation.createOperation("g", String.valueOf(g));
		}

		public static Operation rg(final double r, final double g, final double b) {
			return Operation.createOperation("rg", String.valueOf(r), String.valueOf(g), String.valueOf(b));
		}

		/**
		 * Because the components are compared exactly, "#808080" becomes a single g operand of
		 * about 0.502, while "#808081" stays rg.
		 */
		public static Operation rg(final String aColor) {

			double[] aValue = convert(aColor);
			if (aValue[0] == aValue[1] && aValue[1] == aValue[2])
				return g(aValue[0]);

			return rg(aValue[0], aValue[1], aValue[2]);

		}

		/* STROKING COLORS */

		public static Operation G(final double g) {
			return Operation.createOperation("G", String.valueOf(g));
		}

		public static Operation RG(final double r, final double g, final double b) {
			return Operation.createOperation("RG", String.valueOf(r), String.valueOf(g), String.valueOf(b));
		}

		/**
		 * This is the stroking counterpart of rg(String) and makes the same gray check, choosing G
		 * or RG.
		 */
		public static Operation RG(final String aColor) {

			double[] aValue = convert(aColor);
			if (aValue[0] == aValue[1] && aValue[1] == aValue[2])
				return G(aValue[0]);

			return RG(aValue[0], aValue[1], aValue[2]);

		}


	}

	/**
	 * Graphics
	 */
	public static class Graphics {

		public static Operation f() {
			return Operation.createOperation("f");
		}

		public static Operation h() {
			return Operation.createOperation("h");
		}

		public static Operation s() {
			return Operation.createOperation("s");
		}

		public static Operation S() {
			return Operation.createOperation("S");
		}

		public static Operation m(final int x, final int y) {
			return Operation.createOperation("m", String.valueOf(x), String.valueOf(y));
		}

		public static Operation re(final int x, final int y, final int width, final int height) {
			return Operation.createOperation("re", String.valueOf(x), String.valueOf(y), String.valueOf(width), String.valueOf(height));
		}

		public static Operation l(final int x, final int y) {
			return Operation.createOperation("l", String.valueOf(x), String.valueOf(y));
		}

		public static Operation w(final int width) {
			return Operation.createOperation("w", String.valueOf(width));
		}

	}

	/**
	 * Text
	 */
	public static class Text {

		public static Operation BT() {
			return Operation.createOperation("BT");
		}

		public static Operation ET() {
			return Operation.createOperation("ET");
		}

		public static Operation Td(final int x, final int y) {
			return Operation.createOperation("Td", String.valueOf(x), String.valueOf(y));
		}

		/**
		 * The text is placed inside parentheses exactly as given, with no change to its
		 * characters.
		 */
		public static Operation Tj(final String aText) {
			return Operation.createOperation("Tj", '(' + aText + ')');
		}

		public static Operation Tf(final String aFontName, final int size) {
			return Operation.createOperation("Tf", aFontName, String.valueOf(size));
		}

		public static Operation Tc(final int spacing) {
			return Operation.createOperation("Tc", String.valueOf(spacing));
		}

		public static Operation Tw(final int spacing) {
			return Operation.createOperation("Tw", String.valueOf(spacing));
		}

	}

	/**
	 * Creates an operation with the given operator and no operands.
	 */
	public static Operation custom(final String anOperator) {
		return createOperation(anOperator);
	}

}

package ca.syberia.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A class to help with formatting text tables.  
 * This class holds header rows and data rows and renders them with fixed column widths,
 * truncating or padding each cell to the width of its column.
 *
 */

public class AsciiTable<H, C> {

	private static final int DEFAULT_WIDTH = 15;

	private List<List<H>> headers;
	private final List<List<C>> rows;
	private int[] widths;
	private int defaultWidth = DEFAULT_WIDTH;

	/**
	 * Creates a new table with no columns.  Use resizeColumns() to establish the number of columns
	 * of the table; new columns take the default width.
	 */
	public AsciiTable() {
		this.rows = new ArrayList<List<C>>();
		this.widths = new int[0];
	}

	/**
	 * Creates a new table with the specified number of columns and the specified width for each column.
	 * 
	 * @param columns - the number of columns in the table
	 * @param width - the width of each column
	 */
	public AsciiTable(int columns, int width) {
		this();
		// The default width must be set before resizing so that the new columns take it.
		setDefaultWidth(width);
		resizeColumns(columns);
	}
	
	/**
	 * Adds a row to the list of the table's rows.
	 * 
	 * @param row - the row to add to table
	 */
	public void addRow(List<C> row) {
		rows.add(row);
	}
	
	/**
	 * Returns the number of columns in the table.
	 */
	public int columnCount() {
		return widths.length;
	}
	
	public void resizeColumns(int columns) {
		// Existing widths are kept up to the new count, and added columns get the default.
		// Example: widths [8,10] resized to 4 with default 15 become [8,10,15,15].
		int originalLength = widths.length;
		int[] newWidths = widths;
		widths = new int[columns];
		System.arraycopy(newWidths, 0, widths, 0, Math.min(originalLength,  columns));
		if (columns > originalLength) {
			Arrays.fill(widths, originalLength, columns, defaultWidth);
		}
	}

	public void setWidths(int[] widths) {
		// The caller's array is kept, not copied, and its length becomes the column count.
		this.widths = widths;
	}
	
	public void setWidth(int i, int width) {
		widths[i] = width;
	}

	public int getDefaultWidth() {
		return defaultWidth;
	}

	public void setDefaultWidth(int defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	public List<List<H>> getHeaders() {
		return headers;
	}

	public void setHeaders(List<List<H>> headers) {
		this.headers = headers;
	}

	@Override
	public String toString() {
		// Headers start null, so setHeaders must be called first. Every header and data row needs
		// at least columnCount non-null cells.
		StringBuilder builder = new StringBuilder();
		// Rule lines span the sum of the column widths.
		int total = 0;
		for (int i = 0; i < columnCount(); i++) {
			total += widths[i];
		}
		builder.append('#').append(TextUtil.repeat('_', total)).append('\n');
		for (List<H> row : headers) {
			// Header rows are marked with '#'; data rows are not.
			builder.append('#').append(formatRow(row));
		}
		builder.append('#').append(TextUtil.repeat('-', total)).append('\n');
		for (List<C> row : rows) {
			builder.append(formatRow(row));
		}
		builder.append('#').append(TextUtil.repeat('_', total)).append('\n');
		return builder.toString();
	}

	private String formatRow(List<?> row) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < columnCount(); i++) {
			builder.append(formatCell(row.get(i), i));
		}
		builder.append('\n');
		return builder.toString();
	}

	private String formatCell(Object cell, int column) {
		return TextUtil.truncateOrPad(cell.toString(), widths[column]);
	}
}

/*
 * Owns the report screen's state: data holds the loaded sections and labels, rows holds the
 * flattened list, and the two buttons start the email and clear tasks. loadData cancels any
 * running LoadReportTask and starts a new one, which fills data and calls refreshRows; clearing
 * the data reloads through the same path. buildPdf lays the same sections onto a PdfWriter for
 * SendEmailTask, either as text or as bitmaps drawn with the loaded typeface. onCreateView must
 * run before any load, because setupList creates the rows list and the adapter that refreshRows
 * uses.
 */
package com.mivonia.ramadandiabetesandme.screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelveno.PdfWriter;
import com.mivonia.ramadandiabetesandme.helpers.DateFormatter;
import com.mivonia.ramadandiabetesandme.model.BloodSugarReading;
import com.mivonia.ramadandiabetesandme.dao.BloodSugarTrackerDao;
import com.mivonia.ramadandiabetesandme3.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Lists readings grouped by date and exports the same data as a PDF for email. The list and the
 * PDF both walk data.sections, which maps a date string to a list of BloodSugarReading.
 */
public class ReportFragment extends NavigationFragment {

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE MMMM d yyyy", Locale.US);

	/**
	 * LoadReportTask replaces sections and labels separately, each only when that part loaded.
	 */
	ReportData data = new ReportData(this);
	TextView titleView = null;
	private ListView listView = null;
	Button sendButton = null;
	Button clearButton = null;

	private Typeface typeface;
	/**
	 * Flattened list for ReportAdapter: one SECTION row per date, followed by one ITEM row per
	 * reading of that date.
	 */
	ArrayList rows;
	private BaseAdapter adapter;
	/**
	 * Holds the current load so loadData can cancel it before starting another.
	 */
	private AsyncTask loadTask;

	private void setupList()
	{
		rows = new ArrayList();
		adapter = new ReportAdapter(this);
		listView.setAdapter(adapter);
	}

	final synchronized void sendEmail() {
		new SendEmailTask(this).execute();
	}

	final synchronized void clearData() {
		new ClearDataTask(this).execute();
	}

	/**
	 * At most one load is left running. A pending or running load is cancelled, and its
	 * onCancelled releases its own dialog and database.
	 */
	final synchronized void loadData() {
		cancelLoad();
		loadTask = new LoadReportTask(this).execute();
	}

	private synchronized void cancelLoad() {
		if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED))
			loadTask.cancel(true);
		loadTask = null;
	}

	/**
	 * A date with two readings adds three rows: the header, then the two items. Dates follow the
	 * Hashtable's key enumeration order.
	 */
	final synchronized void refreshRows() {
		rows.clear();

		for (Enumeration<String> e = data.sections.keys(); e.hasMoreElements();) {
			String key = e.nextElement();
			ReportRow row = new ReportRow(this);
			String date;

			// A key that cannot be parsed is shown as the raw key text.
			try {
				date = DateFormatter.formatDate(BloodSugarTrackerDao.DATE_FORMAT.parse(key), data.labels);
			} catch (Exception ex) {
				ex.printStackTrace();
				date = key;
			}


			row.setType(ReportAdapter.SECTION);
			row.setTitle(date);
			row.setValue("");
			rows.add(row);
			
			for (BloodSugarReading act : (List<BloodSugarReading>) data.sections.get(key)) {
				row = new ReportRow(this);

				row.setType(ReportAdapter.ITEM);
				row.setTitle(act.getTitle());
				// The amount has two decimals, formatted with the default locale, and the notes
				// follow; 7.5 with notes "x" gives "7.50 x".
				row.setValue(String.format("%.2f %s", act.getAmount(), act.getNotes()));
				rows.add(row);
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * With buildPdf's arguments (612 by 792, margin 20, padding 10) the title sits at x 30, y 762,
	 * and the rule runs at y 744 from x 30 to 582. The returned 36 is the distance from the page
	 * top at which content starts. Distances from the top become y values by subtracting them from
	 * height.
	 */
	private int drawHeader(PdfWriter r, int width, int height, int margin, int padding)
	{
		r.addText(
			padding + margin,
			height - (padding + margin),
			24,
			"Ramadan Diabetes and me"
		);

		final int fs = 18;

		r.addLine(
			padding + margin,
			height - (padding + fs + margin),
			width - (padding + margin),
			height - (padding + fs + margin)
		);

		return 36;
	}

	/**
	 * createNewFile leaves an existing file alone, and FileOutputStream truncates it, so any old
	 * content is replaced. An unknown encoding throws UnsupportedEncodingException, an
	 * IOException, which the outer catch only logs.
	 */
	void writeFile(String filePath, String content, String encoding) {
		File file = new File(filePath);

		try {
			file.createNewFile();

			// write the bytes in file
			try {
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(content.getBytes(encoding));
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * offset is the distance already used from the page top. Each date uses 20 and then 30 units,
	 * and each reading uses 20. From 36, the first header is drawn at y 792 - (56 + 30) = 706 and
	 * offset reaches 86. The first reading is then drawn at y 676, and offset reaches 106.
	 */
	synchronized PdfWriter buildPdf(boolean asImage) {
		int pageWidth = 612;
		int pageHeight = 792;
		int fontHeight = 12;
		int lineHeight = 20;
		int left = 20;
		int top = 10;

		PdfWriter r = new PdfWriter(pageWidth, pageHeight);
		// Text mode writes with this standard font; image mode does not use it for dates or
		// readings.
		r.setFont("Type1", "Times-Roman", "MacRomanEncoding");


		int offset = drawHeader(r, pageWidth, pageHeight, left, top);

		for (Enumeration<String> e = data.sections.keys(); e.hasMoreElements();) {
			String key = e.nextElement();
			String date;

			// A date and its first item take lineHeight * 2 + top; they start a new page when that
			// item would reach the limit items break at.
			if (offset + lineHeight * 2 + top >= pageHeight - 30) {
				r.newPage();
				offset = drawHeader(r, pageWidth, pageHeight, left, top);
			}

			offset += lineHeight;

			try {
				date = DateFormatter.formatDate(BloodSugarTrackerDao.DATE_FORMAT.parse(key), data.labels);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Unlike the list, an unparseable key gives an empty header here. An empty string
				// measures zero width, so its bitmap is one pixel wide.
				date = "";
			}

			// Image mode draws the header with the loaded typeface into a bitmap and places it as
			// an image; text mode writes it in Times-Roman.
			if (asImage) {
				Rect boundsText = new Rect(0,0,0,0);
				Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
				paintText.setTypeface(typeface);
				paintText.setColor(Color.BLACK);
				paintText.setTextAlign(Paint.Align.LEFT);
				paintText.setTextSize(fontHeight);
				paintText.getTextBounds(date, 0, date.length(), boundsText);

				// The bitmap is the measured text width, at least 1 px, by 17 px (fontHeight + 5).
				// White fill keeps the RGB_565 background opaque.
				Bitmap b = Bitmap.createBitmap(
					Math.max(1, boundsText.width()),
					fontHeight + 5,
					Bitmap.Config.RGB_565
				);

				Canvas c = new android.graphics.Canvas(b);
				Paint p = new Paint();
				p.setColor(Color.WHITE);
				c.drawRect(new Rect(0,0,b.getWidth(),fontHeight + 5), p);
				// The baseline sits one ascent below the top, so the tallest glyphs touch the top
				// edge and descenders fall in the rows below.
				c.drawText(date, 0, Math.abs(paintText.ascent()), paintText);
				c.save();

				r.addImage(
					left * 2,
					pageHeight - (offset + lineHeight + top),
					b
				);

				b.recycle();
			} else {
				// Text-mode headers start at x 30, image-mode ones at x 40.
				r.addText(
					Math.round(left * 1.5f),
					pageHeight - (offset + lineHeight + top),
					fontHeight,
					date
				);
			}

			// The header line plus top padding (20 + 10) is used before this date's readings.
			offset += lineHeight + top;

			for (BloodSugarReading act : (List<BloodSugarReading>) data.sections.get(key)) {
				if (asImage) {
					Rect boundsText = new Rect(0,0,0,0);
					Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
					paintText.setTypeface(typeface);
					paintText.setColor(Color.BLACK);
					paintText.setTextAlign(Paint.Align.LEFT);
					paintText.setTextSize(fontHeight);
					paintText.getTextBounds(act.getTitle(), 0, act.getTitle().length(), boundsText);

					Bitmap b = Bitmap.createBitmap(
						Math.max(1, boundsText.width()),
						fontHeight + 5,
						Bitmap.Config.RGB_565
					);

					Canvas c = new android.graphics.Canvas(b);
					Paint p = new Paint();
					p.setColor(Color.WHITE);
					c.drawRect(new Rect(0,0,b.getWidth(),fontHeight + 5), p);
					c.drawText(act.getTitle(), 0, Math.abs(paintText.ascent()), paintText);
					c.save();

					r.addImage(
						left * 2,
						pageHeight - (offset + lineHeight + top),
						b
					);

					b.recycle();
				} else {
					r.addText(
						left * 2,
						pageHeight - (offset + lineHeight + top),
						fontHeight,
						act.getTitle()
					);
				}

				if ( asImage) {
					// This value string ends in a space, unlike the text-mode and list versions.
					String val = String.format("%.2f %s ", act.getAmount(), act.getNotes());

					Rect boundsText = new Rect(0,0,0,0);
					Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
					paintText.setTypeface(typeface);
					paintText.setColor(Color.BLACK);
					paintText.setTextAlign(Paint.Align.LEFT);
					paintText.setTextSize(fontHeight);
					paintText.getTextBounds(val, 0, val.length(), boundsText);

					// The width is the measured text plus 10, so it is at least 10 and needs no
					// Math.max guard like the title bitmap.
					int w = boundsText.width() + 10;

					Bitmap b = Bitmap.createBitmap(
						w,
						fontHeight + 5,
						Bitmap.Config.RGB_565
					);

					Canvas c = new android.graphics.Canvas(b);
					Paint p = new Paint();
					p.setColor(Color.WHITE);
					c.drawRect(new Rect(0, 0, w, fontHeight + 5), p);
					c.drawText(val, 0, Math.abs(paintText.ascent()), paintText);
					c.save();

					r.addImage(
						Math.round(pageWidth / 2f) + left + 10,
						pageHeight - (offset + lineHeight + top),
						b
					);

					b.recycle();
				} else {
					r.addText(
						Math.round(pageWidth / 2f) + left + 10,
						pageHeight - (offset + lineHeight + top),
						fontHeight,
						String.format("%.2f %s", act.getAmount(), act.getNotes())
					);
				}

				// For example, a reading drawn at offset 746 moves it to 766, which breaks the
				// page below.
				offset += fontHeight + 8;

				// After each item the page breaks at offset 762 or more. The next page restarts at
				// offset 36 below a fresh header.
				if (offset >= pageHeight - 30){
					r.newPage();
					offset = drawHeader(r, pageWidth, pageHeight, left, top);
				}
			}
		}

		return r;
	}


	@Override
	public View onCreateView(
		final LayoutInflater inflater,
		final ViewGroup container,
		final Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_glucose_reporting, null);

		titleView = (TextView) v.findViewById(R.id.txtTitle);
		listView = (ListView) v.findViewById(R.id.reportListView);
		sendButton = (Button) v.findViewById(R.id.sendEmail);
		clearButton = (Button) v.findViewById(R.id.clearData);
		// The typeface is used only by buildPdf's image mode.
		typeface = TypefaceUtils.load(getActivity().getAssets(), "fonts/HalveM_Hindi.ttf");

		// Empty tables let refreshRows and buildPdf run before the first load finishes.
		data.sections = new Hashtable();
		data.labels = new Hashtable();

		setupList();

		sendButton.setOnClickListener(new SendEmailListener(this));
		clearButton.setOnClickListener(new ClearDataListener(this));

		return v;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Loads only when the fragment is both resumed and shown to the user; a hint set before
		// resume loads nothing here.
		if (isResumed() && isVisibleToUser) {
			loadData();
		}
	}
}

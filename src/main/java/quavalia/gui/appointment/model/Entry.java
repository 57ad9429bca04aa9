/*
 * Holds one appointment entry: an id fixed at construction, plus settable title, name,
 * description, color and date, with the name used as its text form.
 */
package quavalia.gui.appointment.model;

import java.awt.Color;
import java.util.Date;

public final class Entry
{

	private int id;
	private String title;
	private String name;
	private String description;
	private Color color;
	private Date date;
	
	public Entry(int id) 
	{
        this.id = id;
    }

	@Override
	public final String toString() 
	 {
		// A null or empty name yields a single space, so the returned text is never empty.
		if(name!=null && name.isEmpty()==false)
		{
			return name;
		}
		else
		{
			return " ";
		}
	}
	
    public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final Color getColor() {
		return color;
	}

	public final void setColor(Color color) {
		this.color = color;
	}

	public final Date getDate() {
		return date;
	}

	/**
	 * Keeps the caller's Date object itself, so later changes to it show here.
	 */
	public final void setDate(Date date) {
		this.date = date;
	}
}

/*
 * Turns a mouse press on the appointment calendar table into an action chosen by the id of the
 * entry under the pointer, which the panel finds in the shared rows list. Depending on that id it
 * opens an existing row from table 1111 or 1100 in a dialog, opens a TerminDialog preset with a
 * date and time, switches the panel to a single-day view, or builds a popup menu of status and
 * record actions. The dialogs and menu actions get this listener or its panel as their callback
 * target. Those listeners write rows back through panel.controller and then refresh the main
 * frame. The table selection is cleared on every press, even when no entry is hit.
 */
package quavalia.appointment;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import quavalia.gui.appointment.model.Entry;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

final class AppointmentMouseListener extends MouseAdapter {
  /**
   * The calendar's row data, passed to panel.getSelectedEntry on each press to find the entry
   * under the pointer. It is held by reference, not copied.
   */
  private List<List<Object>> rows;
  /**
   * Package-visible so the action and listener classes built here can reach the controller and the
   * status labels through outer.panel.
   */
  final AppointmentCalendarPanel panel;

  AppointmentMouseListener(final AppointmentCalendarPanel panel, final List<List<Object>> rows) {
    this.panel = panel;
    this.rows = rows;
  }
  


  @Override
  public final void mousePressed(final MouseEvent e) {
    // Null when the press hits no entry; the press then does nothing beyond clearing the
    // selection.
    final Entry entry = panel.getSelectedEntry(rows);
    panel.appointmentTable.clearSelection();
    if (entry == null) {
      return;
    }
    panel.appointmentTable.clearSelection();
    //
    //SELECT
    //
    if (entry.getId() == 25) {
      DataboxZeile row = null;
      for (final DataboxZeile xz : panel.controller.getData().getTabelle(1111, 0).getZeilen()) {
        if (entry.getTitle().equals(xz.getId() + "")) {
          row = xz;
          break;
        }
      }
      if (row == null) {
        return;
      }
      panel.openAppointmentDialog(row);
    }
    //
    //RESERVIERUNGEN
    //
    else if (entry.getId() == 26) {
      // Id 26: the title names a row in table 1100. The table 1111 rows that cover the clicked
      // date and are linked to that row are collected below.
      DataboxZeile row = null;
      for (final DataboxZeile xz : panel.controller.getData().getTabelle(1100, 0).getZeilen()) {
        if (entry.getTitle().equals(xz.getId() + "")) {
          row = xz;
          break;
        }
      }
      if (row == null) {
        return;
      }
      final Date date = entry.getDate();
      //Liste der Termine zusammen stellen
      final PE_TAB_Dict_Combo_Detail detail;
      final PanelEinstellungListeConfig config;  
      // Builds a read-only list over table 1111 in an 850 by 750 dialog. The detail panel and the
      // create, edit, delete, duplicate, print, export and PDF buttons are hidden, and only the
      // first filter stays visible.
      detail = new PE_TAB_Dict_Combo_Detail(
        panel.controller,
        panel.controller.s("reservierungen"), 
        1111,
        1,
        "");
      config = detail.getConfig();
      config.setPanelDetailHide(true);
      config.setFilter1Hide(false);
      config.setButtonCreateHide(true);
      config.setButtonEditHide(true);
      config.setButtonDeleteHide(true);
      config.setButtonDublHide(true);
      config.setButtonPrintHide(true);
      config.setButtonExportHide(true);
      config.setButtonPDFHide(true);
      config.setDialogSize(new Dimension(850, 750));
      final PanelEinstellungListe_Filter_BenDef def;
      def = new PanelEinstellungListe_Filter_BenDef(panel.controller);
      final List<String> list = new ArrayList<String>();
      // Keeps the last matching row, which is used only when exactly one appointment matches.
      DataboxZeile appointmentRow = null;
      for (final DataboxZeile xz : panel.controller.getData().getTabelle(1111, 0).getZeilen()) {
        // Spalten 6 und 9: Von- und Bis-Datum
        final Date von = TmDatum.dbToDate(xz.get(6));
        final Date bis = TmDatum.dbToDate(xz.get(9));
        if (von == null || bis == null) { 
          continue;
        }
        // before and after are strict, so the range is inclusive: a row whose von or bis equals
        // the clicked date exactly still matches.
        if (date.before(von)) {
          continue;
        }
        if (date.after(bis)) {
          continue;
        }
        if (!panel.isLinked(xz, row.getId())) {
          continue;
        }
        list.add(xz.getId() + ""); 
        appointmentRow = xz;
      }
      // The collected ids become a condition of the filter definition that the list dialog below
      // is built with.
      def.addBedingung(-1, list);
      // One match opens that appointment directly. Zero or several matches fall through to the
      // filtered list dialog, whose callbacks go to a PopupDialogListener.
      if (list.size() == 1) {
        panel.openAppointmentDialog(appointmentRow);
        return;
      }
      final DialogEinstellungenDict d;
      d = new DialogEinstellungenDict(
        panel.controller, 
        new PE_TAB(panel.controller, detail, def),
        new PopupDialogListener(this));
      d.setVisible(true);
    }
    //
    //NEUER TERMIN
    //
    else if (entry.getId() == 23) {
      // Id 23: the title is parsed to an integer id. setTermin receives that id along with the
      // clicked date and the current hour and minute.
      final int id = TmUtils.pars(entry.getTitle(), -1);
      final Date date = entry.getDate();
      final Date now = new Date();
      final TerminDialog d = new TerminDialog(panel.controller, new ReservationDialogListener(this), null);
      d.setTermin(date, TmDatum.getHH_ausDate(now), TmDatum.getMIN_ausDate(now), id);
      d.setVisible(true);
    }
    //
    //NEUER TERMIN
    //
    else if (entry.getId() == 3 || entry.getId() == 4) {
      // Ids 3 and 4 open a TerminDialog at the clicked date, prefilled with the current hour and
      // minute, and report back to a ReservationSlotListener.
      final Date date = entry.getDate();      
      final Date now = new Date();
      final TerminDialog d = new TerminDialog(panel.controller, new ReservationSlotListener(this), null);
      d.setDatumUhrzeit(date, TmDatum.getHH_ausDate(now), TmDatum.getMIN_ausDate(now));
      d.setVisible(true);
    }
    //
    //INFO
    //
    else if (entry.getId() == 5 || entry.getId() == 27) {
      // Ids 5 and 27 switch the panel to a single-day view ending on the clicked date. The wait
      // cursor is shown for the duration of the synchronous updateView call.
      panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      panel.rangeEnd = entry.getDate();
      panel.singleDayRadio.setSelected(true);
      panel.singleDayRadio.requestFocus();
      panel.updateView();
      panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    //
    //FREE TERMIN
    //
    else if (entry.getId() == 22) {
      final Date date = entry.getDate();
      // Id 22: the entry's name supplies the hour, and the minutes are fixed at 00.
      final String uhrzeit = entry.getName();
      final TerminDialog d = new TerminDialog(panel.controller, new ReservationTimeListener(this), null);
      d.setDatumUhrzeit(date, uhrzeit, "00");
      d.setVisible(true);
    }
    //
    //FREE STUNDEN TERMIN
    //
    else if (entry.getId() == 24) {
      final String name = entry.getTitle();
      // Id 24: the title has the form "id;quarters", where the second part counts quarter hours
      // that become the hour and minute passed to setTermin.
      final String[] tmp = name.split(";");
      int id = TmUtils.pars(tmp[0], -1);
      int r = TmUtils.pars(tmp[1], -1);
      int h = 0;
      // vier Viertelstunden ergeben eine Stunde
      while (r >= 4) {
        h++;
        r -= 4;
      }
      String m = "00";
      if (r == 1) {
        m = "15";
      }
      else if (r == 2) {
        m = "30";
      }
      else if (r == 3) {
        m = "45";
      }
      final Date date = entry.getDate();
      final TerminDialog d = new TerminDialog(panel.controller, new ReservationPeriodListener(this), null);
      d.setTermin(date, h + "", m, id);
      d.setVisible(true);
    }
    //
    //UPDATE APPOINTMENT
    //
    else if (entry.getId() == 30) {
      // Id 30: the title names a row of table 1100 that a DoctorDialog loads. The
      // UpdateTableListener writes that same row object back when the dialog reports.
      DataboxZeile doctorRow = null;
      for (final DataboxZeile xz : panel.controller.getData().getTabelle(1100, 0).getZeilen()) {
        if (entry.getTitle().equals(xz.getId() + "")) {
          doctorRow = xz;
          break;
        }
      }
      final DoctorDialog d = new DoctorDialog(panel.controller, new UpdateTableListener(this, doctorRow));
      d.loadRow(doctorRow);
      d.setVisible(true);
    }
    //
    //KONTEXTMENÜ TERMIN
    //
    else if (entry.getId() == 100) {
      // Id 100: unlike the other lookups, this compares numeric ids after parsing the title. If no
      // row in table 1111 matches, no menu is shown.
      final int id = TmUtils.pars(entry.getTitle(), -1);
      DataboxZeile row = null;
      for (final DataboxZeile xrow : panel.controller.getData().getTabelle(1111, 0).getZeilen()) {
        if (xrow.getId() != id) {
          continue;
        }
        row = xrow;
        break;
      }
      if (row == null) {
        return;
      }
      final JPopupMenu pmenu;
      pmenu = new JPopupMenu();
      //
      //RESERVED
      //
      final Action setStatusNoneAction = new SetStatusNoneAction(this, panel.reservedText, row);
      JMenuItem mi = new JMenuItem(setStatusNoneAction);
      // Spalte 21: Status
      if (row.get(21).equals("")) {
        final String resource = "/arrow_orange_16.png";
        mi.setIcon(new ImageIcon(getClass().getResource(resource)));
        mi.setEnabled(false);
      }
      pmenu.add(mi);
      //
      //DONE
      //
      final Action setStatusSAction = new SetStatusSAction(this, panel.doneText, row);
      mi = new JMenuItem(setStatusSAction);
      if (row.get(21).equals("S")) {
        final String resource = "/arrow_orange_16.png";
        mi.setIcon(new ImageIcon(getClass().getResource(resource)));
        mi.setEnabled(false);
      }
      pmenu.add(mi);
      //
      //CANCELLED
      //
      final Action setStatusXAction = new SetStatusXAction(this, panel.cancelledText, row);
      mi = new JMenuItem(setStatusXAction);
      if (row.get(21).equals("X")) {
        final String resource = "/arrow_orange_16.png";
        mi.setIcon(new ImageIcon(getClass().getResource(resource)));
        mi.setEnabled(false);
      }
      pmenu.add(mi);
      pmenu.addSeparator();
      //
      //PATIENTENAKTE ÖFFNEN
      //
      final Action openPatientFileAction = new OpenPatientFileAction(this, panel.controller.s("patientenakte"), row);
      mi = new JMenuItem(openPatientFileAction);
      final String resourcePatientenakte = "/zoom24-24.png";
      mi.setIcon(new ImageIcon(getClass().getResource(resourcePatientenakte)));
      pmenu.add(mi);
      //
      //SEPARATOR
      //
      pmenu.addSeparator();
      //
      //TERMIN ÄNDERN
      //                                                  
      final Action editAppointmentAction = new EditAppointmentAction(this, panel.controller.s("aendern"), row);
      mi = new JMenuItem(editAppointmentAction);
      final String resourceErgaenzen = "/Edit 24-24.png";
      mi.setIcon(new ImageIcon(getClass().getResource(resourceErgaenzen)));
      pmenu.add(mi);
      //
      //NOTIZ
      //                                                  
      final Action internalNoteAction = new InternalNoteAction(this, panel.controller.s("interne_notiz"), row);
      mi = new JMenuItem(internalNoteAction);
      final String resourceNotiz = "/notiz_24.png";
      mi.setIcon(new ImageIcon(getClass().getResource(resourceNotiz)));
      pmenu.add(mi);
      //
      //ABRECHNUNG
      //
      final Action billingAction = new BillingAction(this, panel.controller.s("abrechnung"), row);
      mi = new JMenuItem(billingAction);
      final String resourceAbrechnung = "/abrechnung_24.png";
      mi.setIcon(new ImageIcon(getClass().getResource(resourceAbrechnung)));
      pmenu.add(mi);
      //
      //ERGEBNIS
      //
      final Action resultAction = new ResultAction(this, panel.controller.s("ergebnis"), row);
      mi = new JMenuItem(resultAction);
      final String resourceUntersuchung = "/ergebnis_24.png";
      mi.setIcon(new ImageIcon(getClass().getResource(resourceUntersuchung)));
      pmenu.add(mi);
      //Show
      pmenu.setAlignmentX(0);
      // Shifts the menu left by its preferred width so it opens to the left of the pointer. A
      // press at x = 500 with a 180-pixel menu shows it at x = 320.
      final int x = e.getX() - pmenu.getPreferredSize().width;
      final int y = e.getY();
      pmenu.show(e.getComponent(), x, y);
    }
  }
}

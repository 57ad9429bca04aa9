/*
 * Shows a modal dialog that creates or edits one appointment row (a DataboxZeile), taking its
 * values from a given row or, when none is given, reserving a fresh id, the next free appointment
 * number, the last used doctor and duration, and any patient row parked on the KranController.
 * saveTermin validates the form, copies every field back into the row's numbered columns through
 * saveToZeile, hands the row to the IListener passed in, and stores doctor and duration as
 * settings for the next dialog. Static helpers build a new invoice row from a patient plus the
 * rows flagged "J" in several settings tables, then open it in the main window. Static handler
 * methods receive the dialog as a parameter and drive patient and doctor choice, status changes
 * and the invoice buttons. The fields patientId, arztId and zusatz carry the chosen records from
 * setPatient and setArzt to saveToZeile.
 */
package quavalia.appointment;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import quavalia.KranController;
import quavalia.ui.MainFrame;
import quavalia.ui.arzt.ArztListPanel;
import quavalia.editpanels.AddressContactPanel;
import quavalia.editpanels.PatientEditPanel;
import quavalia.editpanels.PatientenPanel;
import quavalia.invoice.TabSteuerung;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Dialog zum Anlegen und Aendern eines Termins.
 */
public final class TerminDialog extends JDialog implements IListener, TmListenersInterface {
   /**
    * Source of settings, data tables, row factories and label texts; every lookup in this class
    * goes through it, including the static helpers, which receive it as a parameter.
    */
   Controller controller;
   /**
    * Receives the saved row through updateListener at the end of a successful saveTermin; no other
    * method notifies it.
    */
   private IListener listener;
   /**
    * Row being edited, or null when the dialog creates a new appointment; after a new appointment
    * is saved it points at the freshly written row.
    */
   private DataboxZeile zeile;
   /**
    * Stays -1 until loadZeile runs; then it holds either the edited row's id or an id reserved
    * from a fresh dto for a new row, and saveToZeile stamps it onto the row it writes.
    */
   private int zeileId = -1;
   /**
    * Set to true only in the constructor when no row was passed; saveTermin uses it to choose
    * between writing a new row and updating the existing one.
    */
   private boolean neu = false;
   /**
    * False while the constructor fills the form and while feldeGeaendert updates the weekday
    * label; isFormInitialisiert reports it to callers.
    */
   private boolean initialisiert = false;
   // interne Variablen
   private String curTimestamp;
   /**
    * Setting keys for the prefix and the last used counter of appointment numbers; loadZeile reads
    * both to propose a number, and saveToZeile writes the counter back.
    */
   public static String PREFIX_KEY = "num.praefix.1111";
   public static String NUMMER_KEY = "num.nummer.1111";
   /**
    * Counter chosen by loadZeile for a new appointment; it stays 0 when an existing row is edited,
    * and saveToZeile writes the counter setting only when it is not 0.
    */
   private int nummerZaehler;
   /**
    * -1 means no patient chosen yet, and saveTermin refuses to save in that case; setPatient or
    * loadZeile replace it with a row id.
    */
   private int patientId = -1;
   /**
    * Extra patient value that has no field in the form; it comes from column 12 of a patient row
    * or column 19 of the appointment row and is written back to column 19 as it is.
    */
   private String zusatz = "";
   /**
    * -1 means no doctor chosen, and saveTermin rejects the form then; only setArzt and loadZeile
    * assign it.
    */
   private int arztId = -1;
   /**
    * The three status texts, read once in the constructor; they are the only combo items, and
    * saveToZeile maps the selected text back to a status code by comparing against them.
    */
   private String reserviertText = null;
   String stattgefundenText = null;
   private String abgesagtText = null;

   /**
    * Builds the form and loads the row. The order matters: components exist only after
    * initComponents, the status texts must be in the combo before loadZeile selects one of them,
    * defaults are set before loadZeile so that row values replace them, and the field listeners
    * are attached only after all values are in place.
    */
   public TerminDialog(Controller controller, IListener listener, DataboxZeile zeile) {
      // Opens the dialog as modal, owned by the controller's main window, so a caller's
      // setVisible(true) blocks until the dialog is hidden again.
      super(controller.getGui(), true);
      // Creates and packs every component; the centering below relies on the packed width and
      // height already being set.
      initComponents();
      this.controller = controller;
      this.listener = listener;
      this.zeile = zeile;
      // bei <ESC> soll das Fenster geschlossen werden
      getRootPane().registerKeyboardAction(new EscapeListener(this),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
      // hier wird das Fenster zentriert angezeigt
      java.awt.Toolkit kit = java.awt.Toolkit.getDefaultToolkit();
      // Centers the packed dialog on the screen; for example a 1920×1080 screen and a 700×900
      // dialog give the location (610, 90).
      java.awt.Dimension screenSize = kit.getScreenSize();
      int screenHeight = screenSize.height;
      int screenWidth = screenSize.width;
      setLocation((screenWidth - getWidth()) / 2, (screenHeight - getHeight()) / 2);
      // Texte einsetzen
      tabbedPane.setTitleAt(0, controller.s("allgemein"));
      ((TitledBorder) stammdatenPanel.getBorder()).setTitle(controller.s("stammdaten"));
      // Each label and border title gets the text controller.s returns for its key, with a colon
      // appended for field labels; this replaces the fixed texts set in initComponents.
      terminNummerLabel.setText(controller.s("nummer") + ":");
      terminDatumLabel.setText(controller.s("datum") + ":");
      ((TitledBorder) patientPanel.getBorder()).setTitle(controller.s("patient"));
      patientNummerLabel.setText(controller.s("nummer") + ":");
      patientAnredeLabel.setText(controller.s("anrede") + ":");
      patientNameLabel.setText(controller.s("name1") + ":");
      patientVornameLabel.setText(controller.s("name2") + ":");
      patientGeburtsdatumLabel.setText(controller.s("geburtsdatum") + ":");
      // The two patient buttons have only icons, so their tooltips are the sole text they carry.
      patientAuswahlButton.setToolTipText(controller.s("auswaehlen"));
      patientHinzufuegenButton.setToolTipText(controller.s("hinzufuegen"));
      ((TitledBorder) arztPanel.getBorder()).setTitle(controller.s("arzt"));
      arztNummerLabel.setText(controller.s("nummer") + ":");
      arztAnredeLabel.setText(controller.s("anrede") + ":");
      arztNameLabel.setText(controller.s("name1") + ":");
      arztVornameLabel.setText(controller.s("name2") + ":");
      // The doctor panel has just the one selection button, with the tooltip set from the key
      // shown.
      arztAuswahlButton.setToolTipText(controller.s("hinzufuegen"));
      ((TitledBorder) beginnPanel.getBorder()).setTitle(controller.s("terminbeginn"));
      beginnDatumLabel.setText(controller.s("datum") + ":");
      uhrzeitLabel.setText(controller.s("uhrzeit") + ":");
      ((TitledBorder) dauerPanel.getBorder()).setTitle(controller.s("termindauer"));
      stundenLabel.setText(controller.s("stunden"));
      minutenLabel.setText(controller.s("minuten"));
      ((TitledBorder) statusPanel.getBorder()).setTitle(controller.s("terminstatus"));
      statusLabel.setText(controller.s("status") + ":");
      kommentarLabel.setText(controller.s("kommentar") + ":");
      ((TitledBorder) abrechnungPanel.getBorder()).setTitle(controller.s("abrechnung"));
      alleRechnungenButton.setText(controller.s("rechnungen_anzeigen"));
      neueRechnungButton.setToolTipText(controller.s("neue_rechnung"));
      terminzweckLabel.setText(controller.s("terminzweck") + ":");
      ergebnisLabel.setText(controller.s("ergebnis") + ":");
      abbrechenButton.setText(controller.s("abbrechen"));
      speichernButton.setText(controller.s("speichern"));
      // Tab index 1 is the note tab, the second tab added in initComponents.
      tabbedPane.setTitleAt(1, controller.s("interne_notiz"));
      // Kombofenster werden gefuellt
      TmUtils.fillComboMitMonaten(controller, beginnMonatComboBox);
      // Felder werden initialisiert
      terminNummerField.setText("");
      // A new appointment's document date defaults to today's date from TmDatum; for an existing
      // row loadZeile overwrites it with the stored value.
      terminDatumField.setText(TmDatum.getCurDatum(controller));
      // Clears the placeholder texts such as "jTextField5" that initComponents put into the
      // patient and doctor fields.
      patientNummerField.setText("");
      patientAnredeWert.setText("");
      patientNameWert.setText("");
      patientVornameWert.setText("");
      patientGeburtsdatumWert.setText("");
      arztNummerField.setText("");
      arztAnredeWert.setText("");
      arztNameWert.setText("");
      arztVornameWert.setText("");
      // The last used doctor id comes from the settings; this local value only feeds setArztById,
      // and the field arztId changes only if setArzt finds the matching row.
      int arztId = controller.getEinstellungInt("kran.last.arzt");
      setArztById(arztId);
      // The start fields default to the current date and time; loadZeile replaces them for an
      // existing row and setTermin can replace them later.
      setDatumFields(new Date());
      // Last saved duration; when neither setting exists yet, the duration defaults to an empty
      // hour field and 15 minutes.
      String dauerH = controller.getEinstellung("kran.last.dauer.hh");
      String dauerM = controller.getEinstellung("kran.last.dauer.mm");
      if (dauerH == null && dauerM == null) {
         dauerStundenField.setText("");
         dauerMinutenField.setText("15");
      } else {
         dauerStundenField.setText(dauerH);
         dauerMinutenField.setText(dauerM);
      }
      // Statuswerte
      reserviertText = controller.s("reserviert");
      // The combo order reserved, took place, cancelled is fixed here; loadZeile and saveToZeile
      // map these texts to the codes "", "S" and "X".
      stattgefundenText = controller.s("stattgefunden");
      abgesagtText = controller.s("abgesagt");
      // Removes the "Item 1" to "Item 4" placeholders from initComponents before the real status
      // texts are added.
      statusComboBox.removeAllItems();
      statusComboBox.addItem(reserviertText);
      statusComboBox.addItem(stattgefundenText);
      statusComboBox.addItem(abgesagtText);
      kommentarField.setText("");
      terminzweckField.setText("");
      ergebnisField.setText("");
      notizArea.setText("");
      TmTextArea.turnOffTabs(notizArea);
      // The creation timestamp defaults to now; loadZeile replaces it with column 0 of an existing
      // row, so that column keeps its first value across later edits.
      curTimestamp = TmTimestamp.getCurTimeStamp();
      // Loads the row after all defaults, so stored values win; for a null row it only reserves
      // the id and the number.
      loadZeile(zeile);
      // jetzt werden noch die Listeners angehaengt
      TmListeners.initListener(this, tagField, 7);
      TmListeners.initListener(this, beginnMonatComboBox, 7);
      TmListeners.initListener(this, jahrField, 7);
      // Enter-Listener
      TmListeners.initEnterListener(this, terminNummerField);
      TmListeners.initEnterListener(this, terminDatumField);
      TmListeners.initEnterListener(this, tagField);
      TmListeners.initEnterListener(this, jahrField);
      TmListeners.initEnterListener(this, minuteField);
      TmListeners.initEnterListener(this, stundeField);
      TmListeners.initEnterListener(this, dauerStundenField);
      TmListeners.initEnterListener(this, dauerMinutenField);
      TmListeners.initEnterListener(this, kommentarField);
      TmListeners.initEnterListener(this, terminzweckField);
      TmListeners.initEnterListener(this, ergebnisField);
      // Titel des Fensters
      if (zeile == null) {
         // The only place where neu becomes true; the later branch in saveTermin depends on it.
         neu = true;
         setTitle(controller.s("anlegen"));
         // Falls eine Patientenzeile vorhanden ist, wird diese uebernommen
         KranController kranController = (KranController) this.controller;
         DataboxZeile zeilePatient = kranController.getZeile();
         if (zeilePatient != null) {
            // A patient row held by the controller is copied into the form and then cleared on the
            // controller, so the next new appointment does not pick it up again.
            setPatient(zeilePatient);
            kranController.setZeile(null);
         }
      } else {
         setTitle(controller.s("aendern"));
      }
      // From here on isFormInitialisiert reports true.
      initialisiert = true;
   }

   /**
    * Fills the form from a row, or prepares a new appointment when the row is null. For a new one
    * it reserves an id and proposes the next free number: the stored counter plus one, raised
    * while another row already uses that number. For example, prefix "T", counter 41, and T42 and
    * T43 taken gives T44. The counter setting itself is written only when saveToZeile runs.
    */
   private void loadZeile(DataboxZeile zeile) {
      if (zeile == null) {
         // Only the id of this fresh dto is kept; saveTermin later creates another dto and
         // saveToZeile stamps this id onto it.
         zeileId = controller.newDto().getId();
         // Hier wird die naechste Terminnummer gesucht
         String praefix = controller.getEinstellung(PREFIX_KEY);
         // A missing prefix setting counts as no prefix, so numbers then consist of the counter
         // alone.
         if (praefix == null) {
            praefix = "";
         }
         nummerZaehler = controller.getEinstellungInt(NUMMER_KEY) + 1;
         // isNummerBelegt needs zeileId already set, since it skips the row with that id.
         while (isNummerBelegt(praefix + nummerZaehler)) {
            nummerZaehler++;
         }
         terminNummerField.setText(praefix + nummerZaehler);
         return;
      }
      // Column layout of an appointment row as read here: 4 number, 5 document date, 6 to 8 start,
      // 14 to 20 patient, 21 status, 25 to 28 purpose, result and duration, 29 to 32 and 35
      // doctor, 33 note, 34 comment.
      zeileId = zeile.getId();
      // An empty column 0 leaves curTimestamp at the value set in the constructor.
      if (!zeile.get(0).isEmpty()) {
         curTimestamp = zeile.get(0);
      }
      if (!zeile.get(2).isEmpty()) {
         zeile.get(2);
      }
      // Column 5 is kept in database form and converted for display by TmDatum.dbToGui.
      terminNummerField.setText(zeile.get(4));
      terminDatumField.setText(TmDatum.dbToGui(controller, zeile.get(5)));
      // TmUtils.pars falls back to -1, so an empty or unreadable patient id counts as no patient
      // and blocks saving until one is chosen.
      patientId = TmUtils.pars(zeile.get(14), -1);
      // The patient columns are 18 number, 15 salutation, 17 name, 16 first name and 20 birth
      // date; saveToZeile writes the same columns back.
      patientNummerField.setText(zeile.get(18));
      patientAnredeWert.setText(zeile.get(15));
      patientNameWert.setText(zeile.get(17));
      patientVornameWert.setText(zeile.get(16));
      patientGeburtsdatumWert.setText(zeile.get(20));
      zusatz = zeile.get(19);
      // The doctor id is parsed with -1 as fallback; the doctor's number, salutation, name and
      // first name come from columns 35 and 30 to 32.
      arztId = TmUtils.pars(zeile.get(29), -1);
      arztNummerField.setText(zeile.get(35));
      arztAnredeWert.setText(zeile.get(30));
      arztNameWert.setText(zeile.get(31));
      arztVornameWert.setText(zeile.get(32));
      // Column 6 holds the start date in database form; setDatumFields splits it into the day,
      // month, year, hour and minute fields.
      String dbDatum = zeile.get(6);
      Date terminDatum = TmDatum.dbToDate(dbDatum);
      setDatumFields(terminDatum);
      // The stored hour and minute texts in columns 7 and 8 then replace the time taken from
      // column 6.
      stundeField.setText(zeile.get(7));
      minuteField.setText(zeile.get(8));
      // Duration hours and minutes are kept as the texts that were typed, in columns 27 and 28.
      dauerStundenField.setText(zeile.get(27));
      dauerMinutenField.setText(zeile.get(28));
      // jetzt wird der Status gesetzt
      if (zeile.get(21).isEmpty()) {
         TmUtils.setComboItem(reserviertText, statusComboBox);
         ergebnisField.setEnabled(false);
      } else if (zeile.get(21).equals("S")) {
         TmUtils.setComboItem(stattgefundenText, statusComboBox);
         ergebnisField.setEnabled(true);
      } else if (zeile.get(21).equals("X")) {
         TmUtils.setComboItem(abgesagtText, statusComboBox);
         ergebnisField.setEnabled(false);
      }
      // Comment, purpose, result and note are restored unchanged from columns 34, 25, 26 and 33.
      kommentarField.setText(zeile.get(34));
      terminzweckField.setText(zeile.get(25));
      ergebnisField.setText(zeile.get(26));
      notizArea.setText(zeile.get(33));
   }

   /**
    * Reports whether any row of table 1111, other than the one with zeileId, already carries the
    * given number in column 4. It scans the whole table for each candidate number, and returns
    * false for an empty table.
    */
   private boolean isNummerBelegt(String nummer) {
      List<DataboxZeile> liste = controller.getData().getTabelle(1111, 0).getZeilen();
      for (DataboxZeile z : liste) {
         // The number is compared as a full string, prefix included, so "T7" and "7" count as
         // different numbers.
         if (z.get(4).equals(nummer)) {
            if (zeileId != z.getId()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Copies the whole form into the given row. saveTermin calls it only after validation, so the
    * start date here is a valid Date and both ids are set. Columns 0 and 2 hold timestamps,
    * columns 6 to 12 hold the start and the derived end, and columns 21 and 22 hold the status
    * code and its text.
    */
   private void saveToZeile(DataboxZeile zeile) {
      if (nummerZaehler != 0) {
         // Advancing the stored counter only at save time means that cancelling a new appointment
         // does not use up its number.
         controller.setEinstellung(NUMMER_KEY, nummerZaehler + "");
      }
      if (zeileId != -1) {
         // For a new appointment this gives the fresh row the id reserved in loadZeile, the one
         // isNummerBelegt skipped.
         zeile.setId(zeileId);
      }
      zeile.set(0, curTimestamp);
      // Column 2 receives the creation timestamp on the first save and the current time on each
      // later save; column 0 always keeps curTimestamp.
      if (zeile.get(2).isEmpty()) {
         zeile.set(2, curTimestamp);
      } else {
         zeile.set(2, TmTimestamp.getCurTimeStamp());
      }
      // The number is stored as typed; saveTermin does not check it for duplicates, that check
      // happens only when loadZeile proposes a number.
      zeile.set(4, terminNummerField.getText());
      zeile.set(5, TmDatum.guiToDb_onheNull(controller, terminDatumField.getText()));
      // Stored as text, so the numeric ids turn into strings such as "42"; saveTermin never lets
      // -1 reach this point.
      zeile.set(14, patientId + "");
      zeile.set(18, patientNummerField.getText());
      zeile.set(15, patientAnredeWert.getText());
      zeile.set(17, patientNameWert.getText());
      zeile.set(16, patientVornameWert.getText());
      zeile.set(20, patientGeburtsdatumWert.getText());
      zeile.set(19, zusatz);
      zeile.set(29, arztId + "");
      zeile.set(35, arztNummerField.getText());
      zeile.set(30, arztAnredeWert.getText());
      zeile.set(31, arztNameWert.getText());
      zeile.set(32, arztVornameWert.getText());
      // saveTermin rejects the form when getTerminDatum returns null, so terminDatum is non-null
      // here.
      Date terminDatum = getTerminDatum();
      zeile.set(6, TmDatum.dateToDb(terminDatum));
      zeile.set(7, stundeField.getText());
      zeile.set(8, minuteField.getText());
      // Rounds a copy so that column 6 keeps the exact start time; column 9 gets the start minute
      // rounded down to the quarter hour, for example 10:22 gives 15.
      Date zw = (Date) terminDatum.clone();
      roundMinutes(zw);
      zeile.set(9, zw.getMinutes() + "");
      // The end is the start plus the duration, rounded the same way; for example a start at 10:00
      // with 50 minutes gives 10:50, stored as hour 10 and minute 45 in columns 11 and 12, with
      // its date in column 10.
      Date endDatum = getEndDatum();
      roundMinutes(endDatum);
      zeile.set(10, TmDatum.dateToDb(endDatum));
      zeile.set(11, endDatum.getHours() + "");
      zeile.set(12, endDatum.getMinutes() + "");
      zeile.set(27, dauerStundenField.getText());
      zeile.set(28, dauerMinutenField.getText());
      zeile.set(33, notizArea.getText());
      // Maps the selected text back to its code; column 22 additionally stores the displayed text
      // itself.
      String statusText = TmUtils.getComboValue(statusComboBox);
      if (statusText.equals(reserviertText)) {
         zeile.set(21, "");
      } else if (statusText.equals(stattgefundenText)) {
         zeile.set(21, "S");
      } else if (statusText.equals(abgesagtText)) {
         zeile.set(21, "X");
      }
      zeile.set(22, statusText);
      zeile.set(34, kommentarField.getText());
      zeile.set(25, terminzweckField.getText());
      zeile.set(26, ergebnisField.getText());
   }

   /**
    * Validates the form and collects every problem before showing any of them, then returns
    * without changes if there was an error. Otherwise it writes the row, notifies the listener,
    * stores doctor and duration for the next dialog, and hides the dialog. The duration may be
    * given in hours, in minutes or in both, but together it must be positive.
    */
   final void saveTermin() {
      // bereitet das Speichern vor
      FehlerMeldungController fehler = new FehlerMeldungController(controller);
      // Datum
      fehler.checkGuiDatum(terminDatumField);
      // Patient
      if (patientId == -1) {
         fehler.addFehlerLeeresFeld(controller.s("patient"));
      }
      // Arzt
      if (arztId == -1) {
         fehler.addFehlerLeeresFeld(controller.s("arzt"));
      }
      // Datum
      Date datum = getTerminDatum();
      if (datum == null) {
         fehler.addFehlerInkorrektesFeld(controller.s("datum"));
      }
      // Dauer
      int stunde = TmUtils.pars(dauerStundenField.getText(), -1);
      int minute = TmUtils.pars(dauerMinutenField.getText(), -1);
      if (stunde < 0 && !dauerStundenField.getText().isEmpty()) {
         fehler.addFehlerInkorrektesFeld(controller.s("dauer"));
      } else if (minute < 0 && !dauerMinutenField.getText().isEmpty()) {
         fehler.addFehlerInkorrektesFeld(controller.s("dauer"));
      } else if (stunde <= 0 && minute <= 0) {
         fehler.addFehlerInkorrektesFeld(controller.s("dauer"));
      } else if (stunde == -1 && minute == -1) {
         fehler.addFehlerInkorrektesFeld(controller.s("dauer"));
      }
      // Any collected error is shown in one message, and nothing is written.
      if (fehler.istFehlerhaft()) {
         fehler.showFehlermeldung();
         return;
      }
      // jetzt wird gespeichert
      if (neu) {
         // A new appointment gets a fresh row, which saveToZeile fills and stamps with the
         // reserved id before the listener receives it.
         DataboxZeile neueZeile = controller.newDto();
         saveToZeile(neueZeile);
         listener.updateListener(neueZeile);
         zeile = neueZeile;
      } else {
         // An existing row is changed in place, and the listener then receives that same object.
         saveToZeile(zeile);
         listener.updateListener(zeile);
      }
      // These settings are read back by the next constructor, which preselects this doctor and
      // duration.
      controller.setEinstellung("kran.last.arzt", arztId);
      controller.setEinstellung("kran.last.dauer.hh", dauerStundenField.getText());
      controller.setEinstellung("kran.last.dauer.mm", dauerMinutenField.getText());
      // Hiding the dialog ends the modal wait in the caller; the dialog is not disposed on this
      // path.
      TerminDialog.this.setVisible(false);
   }

   /**
    * Shows the wait cursor on both the main window and the dialog; the invoice handlers restore it
    * with showDefaultCursor on each path they leave by.
    */
   final void showWaitCursor() {
      controller.setCursorWait();
      this.setCursor(new java.awt.Cursor(Cursor.WAIT_CURSOR));
   }

   final void showDefaultCursor() {
      controller.setCursorDefault();
      this.setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Filters the invoice panel on column 28 with the patient number and brings that panel to the
    * front; createRechnung writes the patient number into the same column 28, so invoices created
    * here match the filter.
    */
   public static void openRechnungenTab(Controller controller, String nummer) {
      TabSteuerung ts = ((MainFrame) controller.getGui()).getInvoicesPanel();
      ts.setFilter(28, nummer);
      ts.applyFilter();
      ((MainFrame) controller.getGui()).showInvoicesPanel();
   }

   /**
    * Builds a new invoice row for the patient, adds it to table 10000, and opens it in the invoice
    * panel. Most columns come from settings tables: in each one the first row with "J" in column 4
    * (column 7 for table 10018) supplies the values, and if no row is flagged those columns stay
    * as the fresh dto had them. Patient, address, e-mail and phone values are added in between.
    */
   public static void createRechnung(Controller controller, DataboxZeile patient) {
      DataboxZeile neueRechnung = controller.newDto();
      // Creation and change timestamps start out the same.
      neueRechnung.set(0, TmTimestamp.getCurTimeStamp());
      neueRechnung.set(2, TmTimestamp.getCurTimeStamp());
      List<DataboxZeile> liste = controller.getData().getTabelle(10005, 0).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(4, z.get(6));
            break;
         }
      }
      neueRechnung.set(6, TmDatum.getCurDatum(controller));
      // naechsteNummer already stores the advanced counter setting before the row is added below.
      neueRechnung.set(8, naechsteNummer(controller));
      neueRechnung.set(9, "J");
      neueRechnung.set(11, TmDatum.getCurDatum(controller));
      // In table 10018 the flag sits in column 7; the row id goes to column 12 and its column 4 to
      // column 13.
      liste = controller.getData().getTabelle(10018, 0).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(7).equals("J")) {
            neueRechnung.set(12, z.getId() + "");
            neueRechnung.set(13, z.get(4));
            break;
         }
      }
      // jetzt werden die Stammdaten der neuen Zeile geholt
      liste = controller.getData().getTabelle(10007, 1).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(14, z.getId() + "");
            neueRechnung.set(15, z.get(5));
            neueRechnung.set(16, z.get(6));
            neueRechnung.set(17, z.get(7));
            neueRechnung.set(18, z.get(8));
            neueRechnung.set(19, z.get(9));
            neueRechnung.set(20, z.get(10));
            neueRechnung.set(21, z.get(11));
            neueRechnung.set(22, z.get(12));
            neueRechnung.set(23, z.get(13));
            neueRechnung.set(24, z.get(14));
            neueRechnung.set(25, z.get(15));
            neueRechnung.set(5, z.get(16));
            break;
         }
      }
      // The patient's column 4 number is the key that openRechnungenTab filters on.
      neueRechnung.set(28, patient.get(4));
      // die Adresszeile zum Patienten wird gesucht
      DataboxZeile adresse = TerminDialog.findAdressZeile(controller, patient.getId() + "");
      if (adresse != null) {
         neueRechnung.set(29, adresse.get(4));
         neueRechnung.set(30, adresse.get(5));
         neueRechnung.set(31, adresse.get(6) + " " + adresse.get(7));
         neueRechnung.set(32, adresse.get(8));
         neueRechnung.set(33, adresse.get(9));
         neueRechnung.set(34, adresse.get(11));
      }
      // hier kommt der Fall, dass keine Adresszeile vorhanden ist
      if (neueRechnung.get(29).isEmpty()) {
         neueRechnung.set(29, patient.get(7) + " " + patient.get(6));
      }
      // The patient's columns 5 and 6 are copied to columns 35 and 36 without any check.
      neueRechnung.set(35, patient.get(5));
      neueRechnung.set(36, patient.get(6));
      // jetzt wird die E-mail beschafft
      String email = TerminDialog.getEmail(controller, patient.getId() + "");
      neueRechnung.set(37, email);
      // ebenso die Telefonnummer
      String telefon = TerminDialog.getTelefon(controller, patient.getId() + "");
      neueRechnung.set(38, telefon);
      // From the flagged row of table 10008 the id and columns 5 to 7 go to columns 40 to 43.
      liste = controller.getData().getTabelle(10008, 1).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(40, z.getId() + "");
            neueRechnung.set(41, z.get(5));
            neueRechnung.set(42, z.get(6));
            neueRechnung.set(43, z.get(7));
            break;
         }
      }
      // Columns 44 and 45 start out with the text "0,00", written with a decimal comma.
      neueRechnung.set(44, "0,00");
      neueRechnung.set(45, "0,00");
      // From the flagged row of table 10009 only the id and column 5 are copied.
      liste = controller.getData().getTabelle(10009, 1).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(46, z.getId() + "");
            neueRechnung.set(47, z.get(5));
            break;
         }
      }
      // From table 10010 only values are copied, columns 5 to 9 into columns 49 to 53, and no row
      // id.
      liste = controller.getData().getTabelle(10010, 1).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(49, z.get(5));
            neueRechnung.set(50, z.get(6));
            neueRechnung.set(51, z.get(7));
            neueRechnung.set(52, z.get(8));
            neueRechnung.set(53, z.get(9));
            break;
         }
      }
      // From table 10011 the id and columns 5 to 10 go to columns 54 to 60.
      liste = controller.getData().getTabelle(10011, 1).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(54, z.getId() + "");
            neueRechnung.set(55, z.get(5));
            neueRechnung.set(56, z.get(6));
            neueRechnung.set(57, z.get(7));
            neueRechnung.set(58, z.get(8));
            neueRechnung.set(59, z.get(9));
            neueRechnung.set(60, z.get(10));
            break;
         }
      }
      // From table 10012, column 7 goes to column 61 and column 5 to column 62, in that crossed
      // order.
      liste = controller.getData().getTabelle(10012, 1).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals("J")) {
            neueRechnung.set(61, z.get(7));
            neueRechnung.set(62, z.get(5));
            break;
         }
      }
      // jetzt soll die Zeile gespeichert werden
      controller.getData().add(10000, neueRechnung);
      // jetzt wird die Zeile geoeffnet
      MainFrame gui = (MainFrame) controller.getGui();
      // The invoice table is refreshed before the new row's tab is opened and the invoice panel is
      // shown.
      gui.getInvoicesPanel().refreshTabelle(null);
      gui.getInvoicesPanel().openTab(neueRechnung);
      gui.showInvoicesPanel();
   }

   /**
    * Produces the next free invoice number: the stored counter plus one, raised while an invoice
    * in table 10000 already has it. The new counter is stored at once. For example prefix "R-",
    * counter "17" and R-18 already used gives R-19, with "19" stored. A missing or unreadable
    * counter counts as 0, so numbering then starts at 1.
    */
   private static String naechsteNummer(Controller controller) {
      // hier wird eine neue Nummer produziert
      String praefix = controller.getData().getEinstellungen().getEinstellung("num.praefix.10000");
      if (praefix == null) {
         praefix = "";
      }
      String nummerString = controller.getData().getEinstellungen().getEinstellung("num.nummer.10000");
      int nummer = 0;
      try {
         if (nummerString != null) {
            nummer = Integer.parseInt(nummerString);
         }
      } catch (Exception ex) {
         // der Fehler wird hier nicht behandelt
      }
      nummer++;
      while (existsNummer(controller, praefix + nummer)) {
         nummer++;
      }
      // jetzt wird die Nummer gespeichert
      controller.getData().getEinstellungen().setEinstellung("num.nummer.10000", nummer + "");
      return praefix + nummer;
   }

   /**
    * Linear scan of table 10000 comparing column 8 with the complete number, prefix included; an
    * empty table gives false.
    */
   private static boolean existsNummer(Controller controller, String nummer) {
      List<DataboxZeile> liste = controller.getData().getTabelle(10000, 0).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(8).equals(nummer)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Copies a patient row into the form: the id and column 4 number, 5 salutation, 6 name, 7 first
    * name, 9 birth date and 12 extra value. Setting patientId here is what lets saveTermin accept
    * the patient.
    */
   public final void setPatient(DataboxZeile zeile) {
      // uebernimmt die Stammdaten des Patienten
      patientId = zeile.getId();
      patientNummerField.setText(zeile.get(4));
      patientAnredeWert.setText(zeile.get(5));
      patientNameWert.setText(zeile.get(6));
      patientVornameWert.setText(zeile.get(7));
      patientGeburtsdatumWert.setText(zeile.get(9));
      zusatz = zeile.get(12);
   }

   /**
    * Looks the id up in table 1100 and fills the doctor fields with the first match. An id of 0,
    * as given by an unset setting, returns at once, and an unknown id leaves the fields and arztId
    * unchanged.
    */
   private void setArztById(int id) {
      if (id == 0) {
         return;
      }
      List<DataboxZeile> liste = controller.getData().getTabelle(1100, 0).getZeilen();
      DataboxZeile z = null;
      for (DataboxZeile zeile : liste) {
         if (zeile.getId() == id) {
            z = zeile;
            break;
         }
      }
      if (z != null) {
         setArzt(z);
      }
   }

   /**
    * Copies a doctor row into the form: the id and columns 4 to 7 as number, salutation, name and
    * first name; setting arztId here lets saveTermin accept the doctor.
    */
   public final void setArzt(DataboxZeile zeile) {
      // uebernimmt die Stammdaten des Arztes
      arztId = zeile.getId();
      arztNummerField.setText(zeile.get(4));
      arztAnredeWert.setText(zeile.get(5));
      arztNameWert.setText(zeile.get(6));
      arztVornameWert.setText(zeile.get(7));
   }

   /**
    * Combines the five start fields into a Date. The month is passed as the combo's selected
    * index, so this index has to follow the numbering that setDatumFields sets through
    * getMM_int_ausDate. Callers treat a null result as an invalid date.
    */
   private Date getTerminDatum() {
      return TmDatum.getDateFrom_String(tagField.getText(),
            beginnMonatComboBox.getSelectedIndex() + "",
            jahrField.getText(), stundeField.getText(), minuteField.getText());
   }

   /**
    * Spreads a Date over the start fields and refreshes the weekday; null leaves everything
    * unchanged. Minutes are padded to two digits, for example "5" becomes "05", while the hour is
    * shown as getHH_ausDate returns it.
    */
   private void setDatumFields(Date datum) {
      if (datum == null) {
         return;
      }
      tagField.setText(TmDatum.getdd_ausDate(datum));
      beginnMonatComboBox.setSelectedIndex(TmDatum.getMM_int_ausDate(datum));
      jahrField.setText(TmDatum.getYYYY_ausDate(datum));
      stundeField.setText(TmDatum.getHH_ausDate(datum));
      String minuten = TmDatum.getMIN_ausDate(datum);
      if (minuten.length() == 1) {
         minuten = "0" + minuten;
      }
      minuteField.setText(minuten);
      wochentagLabel.setText(TmDatum.getWochentagKurz_ausDate(controller, datum));
   }

   /**
    * Changes the Date in place. Minutes 1 to 14 become 0, 16 to 29 become 15, 31 to 44 become 30,
    * and 46 to 59 become 45, while 0, 15, 30 and 45 stay. For 0 to 59 this rounds down to the
    * quarter hour, for example 7 gives 0 and 44 gives 30. An unreadable minute parses as 0 and is
    * left alone.
    */
   private static void roundMinutes(Date datum) {
      // die Minuten werden gerundet
      String minuteString = TmDatum.getMIN_ausDate(datum);
      int minute = TmUtils.pars(minuteString, 0);
      if (minute > 0 && minute < 15) {
         datum.setMinutes(0);
         return;
      }
      if (minute > 15 && minute < 30) {
         datum.setMinutes(15);
         return;
      }
      if (minute > 30 && minute < 45) {
         datum.setMinutes(30);
         return;
      }
      if (minute > 45 && minute < 60) {
         datum.setMinutes(45);
      }
   }

   /**
    * Start plus duration in minutes: the hours value times 60 plus the minutes value, cast to int.
    * For example 1 and 30 give 90 minutes, so a 10:00 start ends at 11:30. An empty field uses a
    * fresh TmBetrag. An invalid start or any exception during parsing gives the current time.
    */
   private Date getEndDatum() {
      Date terminDatum = getTerminDatum();
      if (terminDatum == null) {
         return new Date();
      }
      try {
         TmBetrag stunden = new TmBetrag();
         if (!dauerStundenField.getText().isEmpty()) {
            stunden = TmBetrag.getDbToTmbetrag(dauerStundenField.getText());
         }
         TmBetrag minuten = new TmBetrag();
         if (!dauerMinutenField.getText().isEmpty()) {
            minuten = TmBetrag.getDbToTmbetrag(dauerMinutenField.getText());
         }
         TmBetrag zw = stunden.multiplizieren(60L);
         return TmDatum.getDatum_Plus(terminDatum, Calendar.MINUTE, (int) (zw.getEuro() + minuten.getEuro()));
      } catch (Exception ex) {
         return new Date();
      }
   }

   /**
    * Reports false while the constructor is still filling the form or while feldeGeaendert is
    * running.
    */
   public final boolean isFormInitialisiert() {
      return initialisiert;
   }

   /**
    * Reacts only to field type 7, the type registered on day, month and year. initialisiert is
    * false during the update; when the fields do not form a date, the previous weekday text stays.
    */
   public final void feldeGeaendert(int idFeldtyp) {
      if (idFeldtyp == 7) {
         initialisiert = false;
         Date d = getTerminDatum();
         if (d != null) {
            wochentagLabel.setText(TmDatum.getWochentagKurz_ausDate(controller, d));
         }
         initialisiert = true;
      }
   }

   /**
    * Presets the start and the doctor, for example for a chosen calendar slot; a doctor id of 0
    * leaves the current doctor in place.
    */
   public final void setTermin(Date datum, String stunden, String minuten, int arztId) {
      setDatumUhrzeit(datum, stunden, minuten);
      setArztById(arztId);
   }

   /**
    * The explicit hour and minute texts replace the time that setDatumFields took from the Date,
    * so only its date part counts; with a null date only hour and minute change.
    */
   public final void setDatumUhrzeit(Date datum, String stunden, String minuten) {
      setDatumFields(datum);
      stundeField.setText(stunden);
      minuteField.setText(minuten);
   }

   /**
    * As an IListener, the dialog treats every notification it receives as a save request; the
    * passed object is not used.
    */
   @Override
   /**
    * Implementiert IListener
    */
   public final void updateListener(Object object) {
      saveTermin();
   }

   /**
    * Searches the address table for rows whose column 0 parses to the patient id. A row with "J"
    * in column 12 stops the search and wins; otherwise the last matching row is returned, or null
    * if none matches. For rows A, B with "J", and C of the same patient, the result is B.
    */
   private static DataboxZeile findAdressZeile(Controller controller, String patientId) {
      int patientIdInt = TmUtils.pars(patientId, -1);
      List<DataboxZeile> liste = controller.getData().getTabelle(AddressContactPanel.adressenFormId, 0).getZeilen();
      DataboxZeile z0 = null;
      for (DataboxZeile z : liste) {
         int patientNummerInt = TmUtils.pars(z.get(0), -1);
         if (patientNummerInt == patientIdInt) {
            z0 = z;
            if (z.get(12).equals("J")) {
               break;
            }
         }
      }
      return z0;
   }

   /**
    * Same selection rule for contacts: among the patient's rows whose column 3 equals the text
    * controller.s returns for "e-mail", a row with "J" in column 6 wins, and otherwise the last
    * one is taken. Its column 4 is returned, or an empty string when none matches.
    */
   private static String getEmail(Controller controller, String patientId) {
      int patientIdInt = TmUtils.pars(patientId, -1);
      List<DataboxZeile> liste = controller.getData().getTabelle(AddressContactPanel.kontaktFormId, 0).getZeilen();
      DataboxZeile z0 = null;
      for (DataboxZeile z : liste) {
         int patientNummerInt = TmUtils.pars(z.get(0), -1);
         if (patientNummerInt == patientIdInt) {
            // jetzt wird nur noch nach der E-mail gesucht
            if (z.get(3).equals(controller.s("e-mail"))) {
               z0 = z;
               if (z.get(6).equals("J")) {
                  break;
               }
            }
         }
      }
      if (z0 != null) {
         return z0.get(4);
      }
      return "";
   }

   /**
    * Works like getEmail but matches the text for "telefon"; it returns column 4 of the flagged or
    * last matching row, or an empty string.
    */
   private static String getTelefon(Controller controller, String patientId) {
      int patientIdInt = TmUtils.pars(patientId, -1);
      List<DataboxZeile> liste = controller.getData().getTabelle(AddressContactPanel.kontaktFormId, 0).getZeilen();
      DataboxZeile z0 = null;
      for (DataboxZeile z : liste) {
         int patientNummerInt = TmUtils.pars(z.get(0), -1);
         if (patientNummerInt == patientIdInt) {
            // jetzt wird nur noch nach dem Telefon gesucht
            if (z.get(3).equals(controller.s("telefon"))) {
               z0 = z;
               if (z.get(6).equals("J")) {
                  break;
               }
            }
         }
      }
      if (z0 != null) {
         return z0.get(4);
      }
      return "";
   }

   // legt einen neuen Patienten an
   static void patientHinzufuegenButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      new DialogEinstellung_Edit(dialog.controller, new PatientEditPanel(dialog.controller, null, null), 1120, 0,
            new NewPatientListener(dialog), null, null);
   }

   // zeigt die Patientenliste zur Auswahl
   static void patientAuswahlButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      // Configures the patient list as a compact picker: no detail panel, table variant 1, a
      // create button with only an icon and tooltip, the refresh, duplicate, export, PDF, print
      // and second filter controls hidden, and a size of 550×600. PatientSelectedListener receives
      // this dialog.
      PatientenPanel panel = new PatientenPanel(dialog.controller);
      PanelEinstellungListeConfig config = panel.getConfig();
      config.setPanelDetailHide(true);
      config.setTabellenVariante(1);
      config.setButtonCreateKeinText(true);
      config.setButtonCreateToolTipText(dialog.controller.s("anlegen"));
      config.setButtonCreateShowPlus(true);
      config.setButtonRefreshHide(true);
      config.setButtonDublHide(true);
      config.setButtonExportHide(true);
      config.setButtonPDFHide(true);
      config.setButtonPrintHide(true);
      config.setFilter2Hide(true);
      config.setDialogSize(new Dimension(550, 600));
      DialogEinstellungenDict dict = new DialogEinstellungenDict(dialog.controller,
            new PE_TAB(dialog.controller, panel, null), new PatientSelectedListener(dialog));
      dict.setVisible(true);
   }

   // zeigt die Arztliste zur Auswahl
   static void arztAuswahlButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      // Same picker setup for the doctor list, with ArztSelectedListener receiving this dialog.
      ArztListPanel panel = new ArztListPanel(dialog.controller);
      PanelEinstellungListeConfig config = panel.getConfig();
      config.setPanelDetailHide(true);
      config.setTabellenVariante(1);
      config.setButtonCreateKeinText(true);
      config.setButtonCreateToolTipText(dialog.controller.s("anlegen"));
      config.setButtonCreateShowPlus(true);
      config.setButtonRefreshHide(true);
      config.setButtonDublHide(true);
      config.setButtonExportHide(true);
      config.setButtonPDFHide(true);
      config.setButtonPrintHide(true);
      config.setFilter2Hide(true);
      config.setDialogSize(new Dimension(550, 600));
      DialogEinstellungenDict dict = new DialogEinstellungenDict(dialog.controller,
            new PE_TAB(dialog.controller, panel, null), new ArztSelectedListener(dialog));
      dict.setVisible(true);
   }

   // das Ergebnis ist nur bei einem stattgefundenen Termin editierbar
   static void statusComboBoxActionPerformed(TerminDialog dialog, ActionEvent evt) {
      // Compares the selected text with the took-place text; any other selection disables the
      // result field, though its content is kept and still written by saveToZeile.
      String status = TmUtils.getComboValue(dialog.statusComboBox);
      if (status.equals(dialog.stattgefundenText)) {
         dialog.ergebnisField.setEnabled(true);
         return;
      }
      dialog.ergebnisField.setEnabled(false);
   }

   /**
    * Needs a patient number in the form; without one it restores the cursor and shows an error
    * message. Otherwise it filters the invoice panel on the number and hides the dialog, leaving
    * the appointment unsaved.
    */
   static void alleRechnungenButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      dialog.showWaitCursor();
      String nummer = dialog.patientNummerField.getText();
      if (nummer.isEmpty()) {
         dialog.showDefaultCursor();
         JOptionPane.showMessageDialog(dialog, dialog.controller.s("sie_haben_keinen_patienten_ausgewaehlt."),
               dialog.controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
         return;
      }
      openRechnungenTab(dialog.controller, nummer);
      dialog.setVisible(false);
      dialog.showDefaultCursor();
   }

   /**
    * Looks up the patient in table 1120 by the number shown in column 4 and creates an invoice for
    * the first match. If no row matches, it restores the cursor and returns without a message. On
    * success the dialog is hidden and the appointment itself is not saved by this path.
    */
   static void neueRechnungButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      dialog.showWaitCursor();
      String nummer = dialog.patientNummerField.getText();
      if (nummer.isEmpty()) {
         dialog.showDefaultCursor();
         JOptionPane.showMessageDialog(dialog, dialog.controller.s("sie_haben_keinen_patienten_ausgewaehlt."),
               dialog.controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
         return;
      }
      // der Patient wird ueber seine Nummer gesucht
      DataboxZeile patient = null;
      List<DataboxZeile> liste = dialog.controller.getData().getTabelle(1120, 0).getZeilen();
      for (DataboxZeile z : liste) {
         if (z.get(4).equals(nummer)) {
            patient = z;
            break;
         }
      }
      if (patient == null) {
         dialog.showDefaultCursor();
         return;
      }
      createRechnung(dialog.controller, patient);
      dialog.setVisible(false);
      dialog.showDefaultCursor();
   }

   /**
    * Only hides the dialog; the row is untouched because form values reach it only through
    * saveToZeile.
    */
   static void abbrechenButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      dialog.setVisible(false);
   }

   /**
    * Runs the same validation and saving as any listener notification.
    */
   static void speichernButtonActionPerformed(TerminDialog dialog, ActionEvent evt) {
      dialog.saveTermin();
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      // Creates every component first; the layouts below only arrange them, and the constructor
      // later replaces their placeholder texts.
      tabbedPane = new javax.swing.JTabbedPane();
      allgemeinPanel = new javax.swing.JPanel();
      patientPanel = new javax.swing.JPanel();
      patientGridPanel = new javax.swing.JPanel();
      patientFieldsPanel = new javax.swing.JPanel();
      patientAnredeLabel = new javax.swing.JLabel();
      patientNameLabel = new javax.swing.JLabel();
      patientNummerLabel = new javax.swing.JLabel();
      patientNummerField = new javax.swing.JTextField();
      patientAnredeWert = new javax.swing.JLabel();
      patientNameWert = new javax.swing.JLabel();
      patientDetailPanel = new javax.swing.JPanel();
      patientVornameLabel = new javax.swing.JLabel();
      patientButtonsPanel = new javax.swing.JPanel();
      patientHinzufuegenButton = new javax.swing.JButton();
      patientAuswahlButton = new javax.swing.JButton();
      patientVornameWert = new javax.swing.JLabel();
      patientGeburtsdatumLabel = new javax.swing.JLabel();
      patientGeburtsdatumWert = new javax.swing.JLabel();
      stammdatenPanel = new javax.swing.JPanel();
      terminNummerLabel = new javax.swing.JLabel();
      terminDatumLabel = new javax.swing.JLabel();
      terminDatumField = new javax.swing.JTextField();
      terminNummerField = new javax.swing.JTextField();
      terminPanel = new javax.swing.JPanel();
      beginnPanel = new javax.swing.JPanel();
      tagField = new javax.swing.JTextField();
      beginnDatumLabel = new javax.swing.JLabel();
      beginnMonatComboBox = new javax.swing.JComboBox();
      jahrField = new javax.swing.JTextField();
      uhrzeitLabel = new javax.swing.JLabel();
      stundeField = new javax.swing.JTextField();
      minuteField = new javax.swing.JTextField();
      wochentagLabel = new javax.swing.JLabel();
      dauerPanel = new javax.swing.JPanel();
      stundenLabel = new javax.swing.JLabel();
      minutenLabel = new javax.swing.JLabel();
      dauerStundenField = new javax.swing.JTextField();
      dauerMinutenField = new javax.swing.JTextField();
      arztPanel = new javax.swing.JPanel();
      arztGridPanel = new javax.swing.JPanel();
      arztDatenPanel = new javax.swing.JPanel();
      arztAnredeLabel = new javax.swing.JLabel();
      arztNummerLabel = new javax.swing.JLabel();
      arztNummerField = new javax.swing.JTextField();
      arztAnredeWert = new javax.swing.JLabel();
      arztNameLabel = new javax.swing.JLabel();
      arztNameWert = new javax.swing.JLabel();
      arztVornamePanel = new javax.swing.JPanel();
      arztVornameLabel = new javax.swing.JLabel();
      arztButtonPanel = new javax.swing.JPanel();
      arztAuswahlButton = new javax.swing.JButton();
      arztVornameWert = new javax.swing.JLabel();
      bottomPanel = new javax.swing.JPanel();
      statusRowPanel = new javax.swing.JPanel();
      statusPanel = new javax.swing.JPanel();
      statusLabel = new javax.swing.JLabel();
      statusComboBox = new javax.swing.JComboBox();
      kommentarLabel = new javax.swing.JLabel();
      kommentarField = new javax.swing.JTextField();
      abrechnungPanel = new javax.swing.JPanel();
      alleRechnungenButton = new javax.swing.JButton();
      neueRechnungButton = new javax.swing.JButton();
      ergebnisPanel = new javax.swing.JPanel();
      terminzweckLabel = new javax.swing.JLabel();
      ergebnisLabel = new javax.swing.JLabel();
      terminzweckField = new javax.swing.JTextField();
      ergebnisField = new javax.swing.JTextField();
      notizPanel = new javax.swing.JPanel();
      notizScrollPane = new javax.swing.JScrollPane();
      notizArea = new javax.swing.JTextArea();
      abbrechenButton = new javax.swing.JButton();
      speichernButton = new javax.swing.JButton();

      // Closing through the window frame disposes the dialog, while save and cancel only hide it.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

      // The constructor casts this and the other panel borders to TitledBorder to set their
      // titles, so each must stay a titled border.
      patientPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Patient"));

      // A single-row grid splits the patient panel into two equal halves: number, salutation and
      // name on the left, buttons, birth date and first name on the right.
      patientGridPanel.setLayout(new java.awt.GridLayout(1, 2));

      patientAnredeLabel.setText("Anrede:");

      patientNameLabel.setText("Name:");

      patientNummerLabel.setText("Nummer:");

      // The patient number is read-only; only setPatient and loadZeile fill it, and the invoice
      // buttons use it as the lookup key.
      patientNummerField.setEditable(false);
      patientNummerField.setText("jTextField5");

      patientAnredeWert.setText("jLabel11");

      // Name and first name are shown in bold 13-point type to stand out from the other values.
      patientNameWert.setFont(new java.awt.Font("Tahoma", 1, 13));
      patientNameWert.setText("jLabel12");

      // Labels sit in a right-aligned column beside a left-aligned value column; only the number
      // field stretches, from a preferred width of 234.
      javax.swing.GroupLayout patientFieldsPanelLayout = new javax.swing.GroupLayout(patientFieldsPanel);
      patientFieldsPanel.setLayout(patientFieldsPanelLayout);
      patientFieldsPanelLayout.setHorizontalGroup(
         patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(patientFieldsPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
         .addComponent(patientNameLabel)
         .addComponent(patientAnredeLabel)
         .addComponent(patientNummerLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(patientNummerField, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
         .addComponent(patientAnredeWert)
         .addComponent(patientNameWert)))
      );
      patientFieldsPanelLayout.setVerticalGroup(
         patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, patientFieldsPanelLayout.createSequentialGroup()
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(patientNummerLabel)
         .addComponent(patientNummerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(patientAnredeLabel)
         .addComponent(patientAnredeWert))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(patientFieldsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(patientNameLabel)
         .addComponent(patientNameWert))
         .addContainerGap())
      );

      patientGridPanel.add(patientFieldsPanel);

      patientVornameLabel.setText("Vorname:");

      // Icons are loaded from the classpath, and getResource returns null when a file is absent.
      patientHinzufuegenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/add2_16.png"))); // NOI18N
      // Each button gets its action listener here, holding a reference to the dialog.
      patientHinzufuegenButton.addActionListener(new AddPatientListener(this));

      patientAuswahlButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/hinz2_16.png"))); // NOI18N
      patientAuswahlButton.setToolTipText("");
      patientAuswahlButton.addActionListener(new SelectPatientListener(this));

      javax.swing.GroupLayout patientButtonsPanelLayout = new javax.swing.GroupLayout(patientButtonsPanel);
      patientButtonsPanel.setLayout(patientButtonsPanelLayout);
      // The select and add buttons sit side by side, each 29 pixels wide.
      patientButtonsPanelLayout.setHorizontalGroup(
         patientButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(patientButtonsPanelLayout.createSequentialGroup()
         .addComponent(patientAuswahlButton, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(patientHinzufuegenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
      );
      patientButtonsPanelLayout.setVerticalGroup(
         patientButtonsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(patientAuswahlButton)
         .addComponent(patientHinzufuegenButton)
      );

      patientVornameWert.setFont(new java.awt.Font("Tahoma", 1, 13));
      patientVornameWert.setText("jLabel13");

      patientGeburtsdatumLabel.setText("Geburtsdatum:");

      patientGeburtsdatumWert.setText("jLabel22");

      // The right half stacks the buttons above birth date and first name, and keeps a flexible
      // gap of at least 149 on the right.
      javax.swing.GroupLayout patientDetailPanelLayout = new javax.swing.GroupLayout(patientDetailPanel);
      patientDetailPanel.setLayout(patientDetailPanelLayout);
      patientDetailPanelLayout.setHorizontalGroup(
         patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(patientDetailPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(patientButtonsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addGroup(patientDetailPanelLayout.createSequentialGroup()
         .addGroup(patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
         .addComponent(patientGeburtsdatumLabel)
         .addComponent(patientVornameLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(patientVornameWert)
         .addComponent(patientGeburtsdatumWert))))
         .addContainerGap(149, Short.MAX_VALUE))
      );
      patientDetailPanelLayout.setVerticalGroup(
         patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, patientDetailPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(patientButtonsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(patientGeburtsdatumLabel)
         .addComponent(patientGeburtsdatumWert))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(patientDetailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(patientVornameLabel)
         .addComponent(patientVornameWert))
         .addContainerGap())
      );

      patientGridPanel.add(patientDetailPanel);

      javax.swing.GroupLayout patientPanelLayout = new javax.swing.GroupLayout(patientPanel);
      patientPanel.setLayout(patientPanelLayout);
      patientPanelLayout.setHorizontalGroup(
         patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(patientGridPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      // The patient grid is fixed at 97 pixels high; the doctor grid below uses the same height.
      patientPanelLayout.setVerticalGroup(
         patientPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(patientPanelLayout.createSequentialGroup()
         .addComponent(patientGridPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // The master-data row holds the appointment number (96 wide) and the document date (104
      // wide) on one line.
      stammdatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

      terminNummerLabel.setText("Nummer:");

      terminDatumLabel.setText("Datum:");

      terminDatumField.setText("jTextField18");

      terminNummerField.setText("jTextField17");

      javax.swing.GroupLayout stammdatenPanelLayout = new javax.swing.GroupLayout(stammdatenPanel);
      stammdatenPanel.setLayout(stammdatenPanelLayout);
      stammdatenPanelLayout.setHorizontalGroup(
         stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(stammdatenPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(terminNummerLabel)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addComponent(terminNummerField, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addGap(18, 18, 18)
         .addComponent(terminDatumLabel)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addComponent(terminDatumField, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
      stammdatenPanelLayout.setVerticalGroup(
         stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(stammdatenPanelLayout.createSequentialGroup()
         .addGap(16, 16, 16)
         .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(terminNummerLabel)
         .addComponent(terminNummerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(terminDatumLabel)
         .addComponent(terminDatumField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // With one row fixed, GridLayout creates as many columns as there are components, so the
      // start and duration panels added below share the width in halves.
      terminPanel.setLayout(new java.awt.GridLayout(1, 3));

      beginnPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Terminbeginn"));

      // Placeholder day, year, hour and minute values; setDatumFields overwrites them in the
      // constructor.
      tagField.setText("21");

      beginnDatumLabel.setText("Datum:");

      // The placeholder items are replaced by TmUtils.fillComboMitMonaten; up to 14 rows show
      // without scrolling.
      beginnMonatComboBox.setMaximumRowCount(14);
      beginnMonatComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

      jahrField.setText("2010");

      uhrzeitLabel.setText("Uhrzeit:");

      stundeField.setText("13");

      minuteField.setText("00");

      wochentagLabel.setText("jLabel23");

      javax.swing.GroupLayout beginnPanelLayout = new javax.swing.GroupLayout(beginnPanel);
      beginnPanel.setLayout(beginnPanelLayout);
      // Hour sits under day and minute under month, with the weekday label right-aligned after the
      // minute field.
      beginnPanelLayout.setHorizontalGroup(
         beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(beginnPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
         .addComponent(uhrzeitLabel)
         .addComponent(beginnDatumLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
         .addComponent(stundeField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
         .addComponent(tagField, javax.swing.GroupLayout.Alignment.LEADING))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(beginnPanelLayout.createSequentialGroup()
         .addComponent(beginnMonatComboBox, 0, 142, Short.MAX_VALUE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(jahrField, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addGroup(beginnPanelLayout.createSequentialGroup()
         .addComponent(minuteField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(wochentagLabel)))
         .addContainerGap())
      );
      beginnPanelLayout.setVerticalGroup(
         beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(beginnPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(beginnDatumLabel)
         .addComponent(tagField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(beginnMonatComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(jahrField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(beginnPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(stundeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(uhrzeitLabel)
         .addComponent(minuteField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(wochentagLabel))
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      terminPanel.add(beginnPanel);

      dauerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Termindauer"));

      stundenLabel.setText("Stunden");

      minutenLabel.setText("Minuten");

      // Placeholder duration values; the constructor sets them from the settings or to the
      // 15-minute default.
      dauerStundenField.setText("13");

      dauerMinutenField.setText("00");

      javax.swing.GroupLayout dauerPanelLayout = new javax.swing.GroupLayout(dauerPanel);
      dauerPanel.setLayout(dauerPanelLayout);
      dauerPanelLayout.setHorizontalGroup(
         dauerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(dauerPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(dauerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
         .addComponent(dauerStundenField, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
         .addComponent(dauerMinutenField))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(dauerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(stundenLabel)
         .addComponent(minutenLabel))
         .addContainerGap(214, Short.MAX_VALUE))
      );
      dauerPanelLayout.setVerticalGroup(
         dauerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(dauerPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(dauerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(dauerStundenField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(stundenLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(dauerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(dauerMinutenField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addComponent(minutenLabel))
         .addContainerGap(19, Short.MAX_VALUE))
      );

      terminPanel.add(dauerPanel);

      arztPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Arzt"));

      arztGridPanel.setLayout(new java.awt.GridLayout(1, 2));

      arztAnredeLabel.setText("Anrede:");

      arztNummerLabel.setText("Nummer:");

      // The doctor number is read-only and is filled only by setArzt and loadZeile.
      arztNummerField.setEditable(false);
      arztNummerField.setText("jTextField6");

      arztAnredeWert.setText("jLabel16");

      arztNameLabel.setText("Name:");

      arztNameWert.setText("jLabel19");

      javax.swing.GroupLayout arztDatenPanelLayout = new javax.swing.GroupLayout(arztDatenPanel);
      arztDatenPanel.setLayout(arztDatenPanelLayout);
      arztDatenPanelLayout.setHorizontalGroup(
         arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(arztDatenPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
         .addComponent(arztNameLabel)
         .addComponent(arztAnredeLabel)
         .addComponent(arztNummerLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(arztNummerField, javax.swing.GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
         .addGroup(arztDatenPanelLayout.createSequentialGroup()
         .addGroup(arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(arztAnredeWert)
         .addComponent(arztNameWert))
         .addGap(0, 0, Short.MAX_VALUE)))
         .addContainerGap())
      );
      arztDatenPanelLayout.setVerticalGroup(
         arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(arztDatenPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(arztNummerLabel)
         .addComponent(arztNummerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(arztAnredeLabel)
         .addComponent(arztAnredeWert))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(arztDatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(arztNameLabel)
         .addComponent(arztNameWert))
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      arztGridPanel.add(arztDatenPanel);

      arztVornameLabel.setText("Vorname:");

      arztAuswahlButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/hinz2_16.png"))); // NOI18N
      arztAuswahlButton.setToolTipText("");
      // The doctor panel has only this select button, with a 36-pixel gap after it.
      arztAuswahlButton.addActionListener(new SelectArztListener(this));

      javax.swing.GroupLayout arztButtonPanelLayout = new javax.swing.GroupLayout(arztButtonPanel);
      arztButtonPanel.setLayout(arztButtonPanelLayout);
      arztButtonPanelLayout.setHorizontalGroup(
         arztButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(arztButtonPanelLayout.createSequentialGroup()
         .addComponent(arztAuswahlButton, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addGap(36, 36, 36))
      );
      arztButtonPanelLayout.setVerticalGroup(
         arztButtonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(arztAuswahlButton)
      );

      arztVornameWert.setText("jLabel21");

      javax.swing.GroupLayout arztVornamePanelLayout = new javax.swing.GroupLayout(arztVornamePanel);
      arztVornamePanel.setLayout(arztVornamePanelLayout);
      arztVornamePanelLayout.setHorizontalGroup(
         arztVornamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(arztVornamePanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(arztVornamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(arztButtonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addGroup(arztVornamePanelLayout.createSequentialGroup()
         .addComponent(arztVornameLabel)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addComponent(arztVornameWert)))
         .addContainerGap(183, Short.MAX_VALUE))
      );
      arztVornamePanelLayout.setVerticalGroup(
         arztVornamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, arztVornamePanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(arztButtonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
         .addGroup(arztVornamePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(arztVornameLabel)
         .addComponent(arztVornameWert))
         .addContainerGap())
      );

      arztGridPanel.add(arztVornamePanel);

      javax.swing.GroupLayout arztPanelLayout = new javax.swing.GroupLayout(arztPanel);
      arztPanel.setLayout(arztPanelLayout);
      arztPanelLayout.setHorizontalGroup(
         arztPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(arztGridPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      arztPanelLayout.setVerticalGroup(
         arztPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(arztGridPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
      );

      // Like the start row, a one-row grid that splits its two panels, status and billing, into
      // halves.
      statusRowPanel.setLayout(new java.awt.GridLayout(1, 3));

      statusPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Terminstatus"));

      statusLabel.setText("Status:");

      // The placeholder items are replaced by the three status texts in the constructor, after
      // this listener is already registered.
      statusComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
      statusComboBox.addActionListener(new StatusSelectionListener(this));

      kommentarLabel.setText("Kommentar:");

      kommentarField.setText("jTextField9");

      javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
      statusPanel.setLayout(statusPanelLayout);
      statusPanelLayout.setHorizontalGroup(
         statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(statusPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
         .addComponent(kommentarLabel)
         .addComponent(statusLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(statusComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(kommentarField, javax.swing.GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE))
         .addContainerGap())
      );
      statusPanelLayout.setVerticalGroup(
         statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(statusPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(statusLabel)
         .addComponent(statusComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(kommentarLabel)
         .addComponent(kommentarField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      statusRowPanel.add(statusPanel);

      // This border title is replaced by the constructor's text.
      abrechnungPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Abbrechnung"));

      alleRechnungenButton.setText("Alle Rechnungen anzeigen");
      alleRechnungenButton.addActionListener(new AllInvoicesListener(this));

      neueRechnungButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/doc_16_16.png"))); // NOI18N
      neueRechnungButton.setToolTipText("Neue Rechnung");
      // The new-invoice button has only an icon; its tooltip is replaced by the constructor.
      neueRechnungButton.addActionListener(new NewInvoiceButtonListener(this));

      javax.swing.GroupLayout abrechnungPanelLayout = new javax.swing.GroupLayout(abrechnungPanel);
      abrechnungPanel.setLayout(abrechnungPanelLayout);
      abrechnungPanelLayout.setHorizontalGroup(
         abrechnungPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(abrechnungPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(alleRechnungenButton)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(neueRechnungButton)
         .addContainerGap(55, Short.MAX_VALUE))
      );
      abrechnungPanelLayout.setVerticalGroup(
         abrechnungPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(abrechnungPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(abrechnungPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(neueRechnungButton)
         .addComponent(alleRechnungenButton))
         .addContainerGap(39, Short.MAX_VALUE))
      );

      statusRowPanel.add(abrechnungPanel);

      javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
      bottomPanel.setLayout(bottomPanelLayout);
      bottomPanelLayout.setHorizontalGroup(
         bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(bottomPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(statusRowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addContainerGap())
      );
      bottomPanelLayout.setVerticalGroup(
         bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(statusRowPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
      );

      // Border with an empty title; the constructor does not change it.
      ergebnisPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

      terminzweckLabel.setText("Terminzweck:");

      ergebnisLabel.setText("Ergebnis:");

      terminzweckField.setText("jTextField10");

      ergebnisField.setText("jTextField15");
      // Disabled at start; loadZeile and the status handler enable it only for a took-place
      // status.
      ergebnisField.setEnabled(false);

      javax.swing.GroupLayout ergebnisPanelLayout = new javax.swing.GroupLayout(ergebnisPanel);
      ergebnisPanel.setLayout(ergebnisPanelLayout);
      ergebnisPanelLayout.setHorizontalGroup(
         ergebnisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(ergebnisPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(ergebnisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
         .addComponent(ergebnisLabel)
         .addComponent(terminzweckLabel))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(ergebnisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(terminzweckField)
         .addComponent(ergebnisField))
         .addContainerGap())
      );
      ergebnisPanelLayout.setVerticalGroup(
         ergebnisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(ergebnisPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(ergebnisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(terminzweckLabel)
         .addComponent(terminzweckField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(ergebnisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(ergebnisLabel)
         .addComponent(ergebnisField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      javax.swing.GroupLayout allgemeinPanelLayout = new javax.swing.GroupLayout(allgemeinPanel);
      allgemeinPanel.setLayout(allgemeinPanelLayout);
      // All sections span the full width; the bottom status row has no side gaps of its own here,
      // because its layout adds them.
      allgemeinPanelLayout.setHorizontalGroup(
         allgemeinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(allgemeinPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addGroup(allgemeinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(ergebnisPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(terminPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(stammdatenPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(patientPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(arztPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         .addContainerGap())
      );
      // Vertical order: master data, patient (138 high), doctor, start and duration, status and
      // billing, then purpose and result.
      allgemeinPanelLayout.setVerticalGroup(
         allgemeinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, allgemeinPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(stammdatenPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(patientPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(arztPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(terminPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(ergebnisPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // Tab index 0; the constructor retitles it through setTitleAt(0).
      tabbedPane.addTab("Allgemein", allgemeinPanel);

      // The note area wraps at word boundaries and uses the text field font, so it looks like the
      // other inputs.
      notizArea.setColumns(20);
      notizArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
      notizArea.setLineWrap(true);
      notizArea.setRows(5);
      notizArea.setWrapStyleWord(true);
      notizScrollPane.setViewportView(notizArea);

      javax.swing.GroupLayout notizPanelLayout = new javax.swing.GroupLayout(notizPanel);
      notizPanel.setLayout(notizPanelLayout);
      notizPanelLayout.setHorizontalGroup(
         notizPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(notizPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(notizScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 637, Short.MAX_VALUE)
         .addContainerGap())
      );
      notizPanelLayout.setVerticalGroup(
         notizPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(notizPanelLayout.createSequentialGroup()
         .addContainerGap()
         .addComponent(notizScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 741, Short.MAX_VALUE)
         .addContainerGap())
      );

      // Tab index 1, the index the constructor retitles.
      tabbedPane.addTab("Interne Notiz", notizPanel);

      abbrechenButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
      abbrechenButton.setText("Abbrechen");
      abbrechenButton.addActionListener(new CancelListener(this));

      // This icon file name contains spaces and must match the resource exactly.
      speichernButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
      speichernButton.setText("Speichern");
      speichernButton.addActionListener(new SaveListener(this));

      javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // The tabs fill the width, with save and then cancel right-aligned below them.
      layout.setHorizontalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(tabbedPane)
         .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
         .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(speichernButton)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(abbrechenButton)
         .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
         .addComponent(tabbedPane)
         .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
         .addComponent(abbrechenButton)
         .addComponent(speichernButton))
         .addContainerGap())
      );

      // Packing fixes the dialog size, which the constructor needs for centering.
      pack();
   }// </editor-fold>//GEN-END:initComponents
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton abbrechenButton;
   private javax.swing.JPanel abrechnungPanel;
   private javax.swing.JButton alleRechnungenButton;
   private javax.swing.JPanel allgemeinPanel;
   private javax.swing.JLabel arztAnredeLabel;
   private javax.swing.JLabel arztAnredeWert;
   private javax.swing.JButton arztAuswahlButton;
   private javax.swing.JPanel arztButtonPanel;
   private javax.swing.JPanel arztDatenPanel;
   private javax.swing.JPanel arztGridPanel;
   private javax.swing.JLabel arztNameLabel;
   private javax.swing.JLabel arztNameWert;
   private javax.swing.JTextField arztNummerField;
   private javax.swing.JLabel arztNummerLabel;
   private javax.swing.JPanel arztPanel;
   private javax.swing.JPanel arztVornamePanel;
   private javax.swing.JLabel arztVornameLabel;
   private javax.swing.JLabel arztVornameWert;
   private javax.swing.JPanel beginnPanel;
   private javax.swing.JLabel beginnDatumLabel;
   /**
    * Its selected index is the month number passed to TmDatum in getTerminDatum.
    */
   private javax.swing.JComboBox beginnMonatComboBox;
   private javax.swing.JPanel bottomPanel;
   private javax.swing.JPanel dauerPanel;
   private javax.swing.JTextField dauerMinutenField;
   private javax.swing.JTextField dauerStundenField;
   /**
    * Enabled only while the status is took place; its text is saved in column 26 whatever its
    * state.
    */
   javax.swing.JTextField ergebnisField;
   private javax.swing.JLabel ergebnisLabel;
   private javax.swing.JPanel ergebnisPanel;
   private javax.swing.JTextField jahrField;
   private javax.swing.JTextField kommentarField;
   private javax.swing.JLabel kommentarLabel;
   private javax.swing.JTextField minuteField;
   private javax.swing.JLabel minutenLabel;
   private javax.swing.JButton neueRechnungButton;
   private javax.swing.JTextArea notizArea;
   private javax.swing.JPanel notizPanel;
   private javax.swing.JScrollPane notizScrollPane;
   private javax.swing.JLabel patientAnredeLabel;
   private javax.swing.JLabel patientAnredeWert;
   private javax.swing.JButton patientAuswahlButton;
   private javax.swing.JPanel patientButtonsPanel;
   private javax.swing.JPanel patientDetailPanel;
   private javax.swing.JPanel patientFieldsPanel;
   private javax.swing.JLabel patientGeburtsdatumLabel;
   private javax.swing.JLabel patientGeburtsdatumWert;
   private javax.swing.JPanel patientGridPanel;
   private javax.swing.JButton patientHinzufuegenButton;
   private javax.swing.JLabel patientNameLabel;
   private javax.swing.JLabel patientNameWert;
   /**
    * Holds the patient number that the invoice handlers use to find the patient and filter
    * invoices.
    */
   javax.swing.JTextField patientNummerField;
   private javax.swing.JLabel patientNummerLabel;
   private javax.swing.JPanel patientPanel;
   private javax.swing.JLabel patientVornameLabel;
   private javax.swing.JLabel patientVornameWert;
   private javax.swing.JButton speichernButton;
   private javax.swing.JPanel stammdatenPanel;
   /**
    * After the constructor it holds exactly the three status texts, in the order reserved, took
    * place, cancelled.
    */
   javax.swing.JComboBox statusComboBox;
   private javax.swing.JLabel statusLabel;
   private javax.swing.JPanel statusPanel;
   private javax.swing.JPanel statusRowPanel;
   private javax.swing.JTextField stundeField;
   private javax.swing.JLabel stundenLabel;
   private javax.swing.JTabbedPane tabbedPane;
   /**
    * Day, month combo and year are the three inputs watched for field type 7.
    */
   private javax.swing.JTextField tagField;
   private javax.swing.JTextField terminDatumField;
   private javax.swing.JLabel terminDatumLabel;
   /**
    * Editable, so the proposed number may be changed before saving, without a duplicate check.
    */
   private javax.swing.JTextField terminNummerField;
   private javax.swing.JLabel terminNummerLabel;
   private javax.swing.JPanel terminPanel;
   private javax.swing.JTextField terminzweckField;
   private javax.swing.JLabel terminzweckLabel;
   private javax.swing.JLabel uhrzeitLabel;
   /**
    * Updated by setDatumFields and feldeGeaendert with the short weekday of the start date.
    */
   private javax.swing.JLabel wochentagLabel;
   // End of variables declaration//GEN-END:variables
}

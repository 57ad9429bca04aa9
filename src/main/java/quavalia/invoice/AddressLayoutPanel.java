/*
 * Swing form that edits one DataboxZeile row's sender address lines, logo choice and footer
 * columns. The constructor builds the widgets. reload then translates the captions through
 * controller.s and fills the three name combos from databox tables 10007, 10011 and 10018. It
 * copies the first row flagged "J" from each table into the fields, and last overwrites everything
 * with the values stored in the edited row when one was given. saveToRow writes the same fields
 * back to the same row indices reload reads, and the shared initialized flag keeps the combo item
 * handlers from clearing and refilling fields while code, rather than the user, changes a
 * selection.
 */
package quavalia.invoice;

import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import quavalia.settings.address.AddressSettingsPanel;
import quavalia.app.settings.lists.panels.FooterListPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.PanelLogos;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;

/**
 * Combos, text fields, the fill methods and initialized are package-visible, so other classes in
 * quavalia.invoice can drive this form; such callers must follow the same initialized toggling
 * that fillAddressFields, fillColumnFields and fillLogoFields use.
 */
public final class AddressLayoutPanel extends JPanel {

    /**
     * Static, so it is shared by every instance and each new panel's reload overwrites it with the
     * translated "einstellungen" text.
     */
    public static String settingsTitle;

    /**
     * Supplies translated captions through s and the databox tables that reload and the combo
     * handlers read.
     */
    Controller controller;
    /**
     * Handed to TmListeners.initListener for every input widget once the form has been filled.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * Row being edited; when null, reload leaves the defaults taken from the tables in place.
     */
    private DataboxZeile row;
    /**
     * Gate for the address, footer and logo item handlers, which return at once while it is false.
     * It starts false, the fill methods drop it only around their own combo selection and then set
     * it true, reload sets it false again before applying the row, and the constructor sets it
     * true as its last step.
     */
    boolean initialized = false;
    /**
     * Databox id of the chosen logo's row, -1 for none; it is kept apart from the logo name and
     * stored as text in row column 12, while the name goes to column 13.
     */
    int selectedLogoRowId = -1;
    private javax.swing.JButton chooseAddressButton;
    private javax.swing.JButton chooseLogoButton;
    private javax.swing.JButton chooseFooterButton;
    /**
     * Lists names from table 10007; a user selection makes addressComboItemStateChanged reload the
     * ten lines and the window address.
     */
    JComboBox addressCombo;
    /**
     * Lists logo names from column 4 of table 10018; the item handler turns a selection into
     * selectedLogoRowId.
     */
    JComboBox logoCombo;
    /**
     * Lists footer names from table 10011; a user selection makes footerComboItemStateChanged
     * reload the column count and texts.
     */
    JComboBox footerCombo;
    /**
     * Holds "4" down to "1", so index 0 is "4"; its action handler re-runs updateColumnAreas on
     * every selection.
     */
    JComboBox columnCountCombo;
    private javax.swing.JLabel footerNameLabel;
    private javax.swing.JLabel line4Label;
    private javax.swing.JLabel line5Label;
    private javax.swing.JLabel line6Label;
    private javax.swing.JLabel line7Label;
    private javax.swing.JLabel line8Label;
    private javax.swing.JLabel line9Label;
    private javax.swing.JLabel line10Label;
    private javax.swing.JLabel windowAddressLabel;
    private javax.swing.JLabel column4Label;
    private javax.swing.JLabel columnCountLabel;
    private javax.swing.JLabel column1Label;
    private javax.swing.JLabel column2Label;
    private javax.swing.JLabel column3Label;
    private javax.swing.JLabel addressNameLabel;
    private javax.swing.JLabel line1Label;
    private javax.swing.JLabel line2Label;
    private javax.swing.JLabel line3Label;
    private javax.swing.JPanel addressPanel;
    private javax.swing.JPanel logoPanel;
    private javax.swing.JPanel footerPanel;
    private javax.swing.JScrollPane column1Scroll;
    private javax.swing.JScrollPane column2Scroll;
    private javax.swing.JScrollPane column3Scroll;
    private javax.swing.JScrollPane column4Scroll;
    JTextArea column1Area;
    JTextArea column2Area;
    JTextArea column3Area;
    JTextArea column4Area;
    JTextField line1Field;
    JTextField line10Field;
    JTextField windowAddressField;
    JTextField line2Field;
    JTextField line3Field;
    JTextField line4Field;
    JTextField line5Field;
    JTextField line6Field;
    JTextField line7Field;
    JTextField line8Field;
    JTextField line9Field;

    /**
     * initComponents must come first because reload writes into the widgets it creates, and reload
     * must come before the listener registration, so the filling of the form is done before
     * TmListeners is attached to any field.
     */
    public AddressLayoutPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int parentId, String createdTs) {
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;

        // Fills captions, defaults and the row's stored values; it leaves initialized false, so
        // nothing the constructor does before its last line passes through the combo item
        // handlers.
        reload();

        // Listener an den Eingabefeldern setzen
        TmListeners.initListener(editPanel, windowAddressField, 0);
        TmListeners.initListener(editPanel, logoCombo, 0);
        TmListeners.initListener(editPanel, addressCombo, 0);
        TmListeners.initListener(editPanel, line1Field, 0);
        TmListeners.initListener(editPanel, line2Field, 0);
        TmListeners.initListener(editPanel, line3Field, 0);
        TmListeners.initListener(editPanel, line4Field, 0);
        TmListeners.initListener(editPanel, line5Field, 0);
        TmListeners.initListener(editPanel, line6Field, 0);
        TmListeners.initListener(editPanel, line7Field, 0);
        TmListeners.initListener(editPanel, line8Field, 0);
        TmListeners.initListener(editPanel, line9Field, 0);
        TmListeners.initListener(editPanel, line10Field, 0);
        TmListeners.initListener(editPanel, footerCombo, 0);
        TmListeners.initListener(editPanel, columnCountCombo, 0);
        TmListeners.initListener(editPanel, column1Area, 0);
        TmListeners.initListener(editPanel, column2Area, 0);
        TmListeners.initListener(editPanel, column3Area, 0);
        TmListeners.initListener(editPanel, column4Area, 0);

        // From here on, user selections in the address, footer and logo combos re-read their
        // tables and refill the dependent fields.
        initialized = true;
    }

    /**
     * Order matters: captions, then clearing, then table defaults, then the row override, so
     * stored row values win over the defaults, and fields stay empty when neither the tables nor
     * the row provide a value.
     */
    private void reload() {
        // Namen und Beschriftungen setzen
        settingsTitle = controller.s("einstellungen");
        chooseAddressButton.setText(controller.s("auswaehlen..."));
        chooseLogoButton.setText(controller.s("auswaehlen..."));
        chooseFooterButton.setText(controller.s("auswaehlen..."));

        // The casts hold only because initComponents gives these three panels TitledBorders;
        // giving any of them another border type there makes this line throw ClassCastException.
        javax.swing.border.TitledBorder temp;
        temp = (javax.swing.border.TitledBorder) addressPanel.getBorder();
        temp.setTitle(controller.s("eigene_adresse"));

        addressNameLabel.setText(controller.s("bezeichnung") + ":");
        line1Label.setText(controller.s("zeile_1") + ":");
        line2Label.setText(controller.s("zeile_2") + ":");
        line3Label.setText(controller.s("zeile_3") + ":");
        line4Label.setText(controller.s("zeile_4") + ":");
        line5Label.setText(controller.s("zeile_5") + ":");
        line6Label.setText(controller.s("zeile_6") + ":");
        line7Label.setText(controller.s("zeile_7") + ":");
        line8Label.setText(controller.s("zeile_8") + ":");
        line9Label.setText(controller.s("zeile_9") + ":");
        line10Label.setText(controller.s("zeile_10") + ":");
        windowAddressLabel.setText(controller.s("adresse_kurz") + ":");
        temp = (javax.swing.border.TitledBorder) logoPanel.getBorder();
        temp.setTitle(controller.s("logo"));
        temp = (javax.swing.border.TitledBorder) footerPanel.getBorder();
        temp.setTitle(controller.s("fusszeile"));
        footerNameLabel.setText(controller.s("bezeichnung") + ":");
        columnCountLabel.setText(controller.s("spaltenanzahl") + ":");
        column1Label.setText(controller.s("spalte_1") + ":");
        column2Label.setText(controller.s("spalte_2") + ":");
        column3Label.setText(controller.s("spalte_3") + ":");
        column4Label.setText(controller.s("spalte_4") + ":");

        // Felder leeren
        windowAddressField.setText("");
        line1Field.setText("");
        line2Field.setText("");
        line3Field.setText("");
        line4Field.setText("");
        line5Field.setText("");
        line6Field.setText("");
        line7Field.setText("");
        line8Field.setText("");
        line9Field.setText("");
        line10Field.setText("");
        // Rebuilt with the same four values the designer model sets, in the same descending order,
        // so the combo's content does not depend on initComponents.
        columnCountCombo.removeAllItems();
        columnCountCombo.addItem("4");
        columnCountCombo.addItem("3");
        columnCountCombo.addItem("2");
        columnCountCombo.addItem("1");
        column1Area.setText("");
        column2Area.setText("");
        column3Area.setText("");
        column4Area.setText("");

        // Combobox aus der Databox füllen
        Databox_Combobox.fillComboAusDatabox(controller, addressCombo, 10007, 1, 5);
        // The loop variable row hides the field of the same name only inside this loop. The first
        // row whose column 4 equals "J" supplies the starting address, and break stops any later
        // "J" row from replacing it.
        for (DataboxZeile row : controller.getData().getTabelle(10007, 1).getZeilen()) {
            if (row.get(4).equals("J")) {
                fillAddressFields(row);
                break;
            }
        }
        // für die spalteneinteilung
        Databox_Combobox.fillComboAusDatabox(controller, footerCombo, 10011, 1, 5);
        for (DataboxZeile row : controller.getData().getTabelle(10011, 1).getZeilen()) {
            if (row.get(4).equals("J")) {
                fillColumnFields(row);
                break;
            }
        }
        // für die Logos
        Databox_Combobox.fillComboAusDatabox(controller, logoCombo, 10018, 0, 4);
        // A logo row qualifies only when column 7 equals "J" and column 0 is the string "-30";
        // logoComboItemStateChanged uses the same "-30" test, so both places must change together.
        for (DataboxZeile row : controller.getData().getTabelle(10018, 0).getZeilen()) {
            if (row.get(7).equals("J")
                    && row.get(0).equals("-30")) {
                fillLogoFields(row);
                break;
            }
        }

        // Vorgabewerte überschreiben
        initialized = false;
        if (row != null) {
            {
                if (row != null) {
                    windowAddressField.setText(row.get(5));
                    TmUtils.setComboItem(row.get(13), logoCombo);
                    // The id is restored from column 12, not looked up again by the name in column
                    // 13; -1 is the fallback passed to TmUtils.pars, matching the no-logo value
                    // the field starts with.
                    selectedLogoRowId = TmUtils.pars(row.get(12), -1);
                    TmUtils.setComboItem(row.get(15), addressCombo);
                    line1Field.setText(row.get(16));
                    line2Field.setText(row.get(17));
                    line3Field.setText(row.get(18));
                    line4Field.setText(row.get(19));
                    line5Field.setText(row.get(20));
                    line6Field.setText(row.get(21));
                    line7Field.setText(row.get(22));
                    line8Field.setText(row.get(23));
                    line9Field.setText(row.get(24));
                    line10Field.setText(row.get(25));

                    TmUtils.setComboItem(row.get(55), footerCombo);
                    // Unlike the item handlers, columnCountCombo's action handler does not check
                    // initialized, so the column areas' enabled state can follow this selection
                    // even during the override.
                    TmUtils.setComboItem(row.get(56), columnCountCombo);
                    column1Area.setText(row.get(57));
                    column2Area.setText(row.get(58));
                    column3Area.setText(row.get(59));
                    column4Area.setText(row.get(60));
                }
            }
        }
    }

    /**
     * Copies the form into the given row at the indices reload reads, so saving and reloading the
     * same row gives back the same values; row columns not listed here are left untouched. Combos
     * are stored as their current value via TmUtils.getComboValue, and the logo id as decimal
     * text, so -1 becomes "-1". Text in disabled column areas is written too.
     */
    public final void saveToRow(DataboxZeile row) {
        row.set(5, windowAddressField.getText());
        row.set(13, TmUtils.getComboValue(logoCombo));
        row.set(12, selectedLogoRowId + "");
        row.set(15, TmUtils.getComboValue(addressCombo));
        row.set(16, line1Field.getText());
        row.set(17, line2Field.getText());
        row.set(18, line3Field.getText());
        row.set(19, line4Field.getText());
        row.set(20, line5Field.getText());
        row.set(21, line6Field.getText());
        row.set(22, line7Field.getText());
        row.set(23, line8Field.getText());
        row.set(24, line9Field.getText());
        row.set(25, line10Field.getText());
        row.set(55, TmUtils.getComboValue(footerCombo));
        row.set(56, TmUtils.getComboValue(columnCountCombo));
        row.set(57, column1Area.getText());
        row.set(58, column2Area.getText());
        row.set(59, column3Area.getText());
        row.set(60, column4Area.getText());
    }

    final void fillAddressFields(DataboxZeile row) {
        initialized = false;
        TmUtils.setComboItem(row.get(5), addressCombo);
        initialized = true;
        line1Field.setText(row.get(6));
        line2Field.setText(row.get(7));
        line3Field.setText(row.get(8));
        line4Field.setText(row.get(9));
        line5Field.setText(row.get(10));
        line6Field.setText(row.get(11));
        line7Field.setText(row.get(12));
        line8Field.setText(row.get(13));
        line9Field.setText(row.get(14));
        line10Field.setText(row.get(15));
        windowAddressField.setText(row.get(16));
    }

    /**
     * Copies one footer table row: column 5 is the name, 6 the column count and 7 to 10 the four
     * column texts. The flag is dropped around the footer selection for the same reason as in
     * fillAddressFields, so footerComboItemStateChanged does not clear and re-enter.
     */
    final void fillColumnFields(DataboxZeile row) {
        initialized = false;
        TmUtils.setComboItem(row.get(5), footerCombo);
        initialized = true;
        TmUtils.setComboItem(row.get(6), columnCountCombo);
        column1Area.setText(row.get(7));
        column2Area.setText(row.get(8));
        column3Area.setText(row.get(9));
        column4Area.setText(row.get(10));
        // Called directly after the count is selected, so the areas' enabled state matches the
        // loaded count without depending on the count combo's own listener.
        updateColumnAreas();
    }

    /**
     * Selects the logo by its column 4 name and records the row's own id, not a column value, the
     * same way logoComboItemStateChanged turns a chosen name into an id.
     */
    final void fillLogoFields(DataboxZeile row) {
        initialized = false;
        TmUtils.setComboItem(row.get(4), logoCombo);
        selectedLogoRowId = row.getId();
        initialized = true;
    }

    /**
     * Column 1 is never changed here and always stays editable. A count n from 1 to 4 enables,
     * makes editable and paints white the areas up to n, and disables and greys the rest; for
     * example "2" leaves column 2 white and editable and columns 3 and 4 grey and read-only. Text
     * in disabled areas is not cleared. 4 is the fallback given to TmUtils.pars, and a value
     * outside 1 to 4 matches no branch, leaving the areas as they were.
     */
    final void updateColumnAreas() {
        int columns = TmUtils.pars(TmUtils.getComboValue(columnCountCombo), 4);
        if (columns == 1) {
            column2Area.setEnabled(false);
            column3Area.setEnabled(false);
            column4Area.setEnabled(false);
            column2Area.setEditable(false);
            column3Area.setEditable(false);
            column4Area.setEditable(false);
            column2Area.setBackground(SystemColor.control);
            column3Area.setBackground(SystemColor.control);
            column4Area.setBackground(SystemColor.control);
        } else if (columns == 2) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(false);
            column4Area.setEnabled(false);
            column2Area.setEditable(true);
            column3Area.setEditable(false);
            column4Area.setEditable(false);
            column2Area.setBackground(SystemColor.WHITE);
            column3Area.setBackground(SystemColor.control);
            column4Area.setBackground(SystemColor.control);
        } else if (columns == 3) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(true);
            column4Area.setEnabled(false);
            column2Area.setEditable(true);
            column3Area.setEditable(true);
            column4Area.setEditable(false);
            column2Area.setBackground(SystemColor.WHITE);
            column3Area.setBackground(SystemColor.WHITE);
            column4Area.setBackground(SystemColor.control);
        } else if (columns == 4) {
            column2Area.setEnabled(true);
            column3Area.setEnabled(true);
            column4Area.setEnabled(true);
            column2Area.setEditable(true);
            column3Area.setEditable(true);
            column4Area.setEditable(true);
            column2Area.setBackground(SystemColor.WHITE);
            column3Area.setBackground(SystemColor.WHITE);
            column4Area.setBackground(SystemColor.WHITE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured, because the layout code below refers
        // to all of them at once.
        addressPanel = new javax.swing.JPanel();
        addressNameLabel = new javax.swing.JLabel();
        addressCombo = new javax.swing.JComboBox();
        chooseAddressButton = new javax.swing.JButton();
        line1Label = new javax.swing.JLabel();
        line2Label = new javax.swing.JLabel();
        line3Label = new javax.swing.JLabel();
        line4Label = new javax.swing.JLabel();
        line5Label = new javax.swing.JLabel();
        line6Label = new javax.swing.JLabel();
        line7Label = new javax.swing.JLabel();
        line8Label = new javax.swing.JLabel();
        line9Label = new javax.swing.JLabel();
        line10Label = new javax.swing.JLabel();
        line1Field = new javax.swing.JTextField();
        line2Field = new javax.swing.JTextField();
        line3Field = new javax.swing.JTextField();
        line4Field = new javax.swing.JTextField();
        line5Field = new javax.swing.JTextField();
        line6Field = new javax.swing.JTextField();
        line7Field = new javax.swing.JTextField();
        line8Field = new javax.swing.JTextField();
        line9Field = new javax.swing.JTextField();
        line10Field = new javax.swing.JTextField();
        windowAddressLabel = new javax.swing.JLabel();
        windowAddressField = new javax.swing.JTextField();
        logoPanel = new javax.swing.JPanel();
        logoCombo = new javax.swing.JComboBox();
        chooseLogoButton = new javax.swing.JButton();
        footerPanel = new javax.swing.JPanel();
        footerNameLabel = new javax.swing.JLabel();
        footerCombo = new javax.swing.JComboBox();
        chooseFooterButton = new javax.swing.JButton();
        columnCountLabel = new javax.swing.JLabel();
        columnCountCombo = new javax.swing.JComboBox();
        column1Label = new javax.swing.JLabel();
        column1Scroll = new javax.swing.JScrollPane();
        column1Area = new javax.swing.JTextArea();
        column2Scroll = new javax.swing.JScrollPane();
        column2Area = new javax.swing.JTextArea();
        column3Scroll = new javax.swing.JScrollPane();
        column3Area = new javax.swing.JTextArea();
        column4Scroll = new javax.swing.JScrollPane();
        column4Area = new javax.swing.JTextArea();
        column2Label = new javax.swing.JLabel();
        column3Label = new javax.swing.JLabel();
        column4Label = new javax.swing.JLabel();

        // Designer default titles; reload replaces them with translated texts through its
        // TitledBorder casts, so these borders must stay TitledBorders.
        addressPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Eigene Adresse"));

        addressNameLabel.setText("Bezeichnung:");

        // Placeholder items only; reload replaces the list from table 10007 before the panel is
        // shown.
        addressCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // An ItemListener is called for both the deselected and the newly selected item, so
        // addressComboItemStateChanged can run twice per change; each run reads the current
        // selection, so both reach the same result.
        addressCombo.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                addressComboItemStateChanged(evt);
            }
        });

        // Designer caption; reload overwrites it with the translated text.
        chooseAddressButton.setText("auswählen...");
        chooseAddressButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseAddressButtonActionPerformed(evt);
            }
        });

        line1Label.setText("Zeile 1:");

        line2Label.setText("Zeile 2:");

        line3Label.setText("Zeile 3:");

        line4Label.setText("Zeile 4:");

        line5Label.setText("Zeile 5:");

        line6Label.setText("Zeile 6:");

        line7Label.setText("Zeile 7:");

        line8Label.setText("Zeile 8:");

        line9Label.setText("Zeile 9:");

        line10Label.setText("Zeile 10:");

        // Placeholder texts for the eleven text fields; reload clears every one of them before any
        // value is filled in.
        line1Field.setText("jTextField1");

        line2Field.setText("jTextField2");

        line3Field.setText("jTextField3");

        line4Field.setText("jTextField4");

        line5Field.setText("jTextField5");

        line6Field.setText("jTextField6");

        line7Field.setText("jTextField7");

        line8Field.setText("jTextField8");

        line9Field.setText("jTextField9");

        line10Field.setText("jTextField10");

        windowAddressLabel.setText("Adresse im Fenster:");

        windowAddressField.setText("jTextField11");

        // Two columns: right-aligned labels, then after an unrelated gap the inputs on one leading
        // edge. The name combo may shrink to 0, prefers 317 pixels and grows without limit, taking
        // whatever width the choose button leaves.
        GroupLayout addressPanelLayout = new GroupLayout(addressPanel);
        addressPanel.setLayout(addressPanelLayout);
        addressPanelLayout.setHorizontalGroup(
            addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addressPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(windowAddressLabel)
                    .addComponent(line10Label)
                    .addComponent(line9Label)
                    .addComponent(line8Label)
                    .addComponent(line7Label)
                    .addComponent(line6Label)
                    .addComponent(line5Label)
                    .addComponent(line4Label)
                    .addComponent(line3Label)
                    .addComponent(line2Label)
                    .addComponent(line1Label)
                    .addComponent(addressNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(addressPanelLayout.createSequentialGroup()
                        .addComponent(addressCombo, 0, 317, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chooseAddressButton))
                    .addComponent(line1Field)
                    .addComponent(line2Field)
                    .addComponent(line3Field)
                    .addComponent(line4Field)
                    .addComponent(line5Field)
                    .addComponent(line6Field)
                    .addComponent(line7Field)
                    .addComponent(line8Field)
                    .addComponent(line9Field)
                    .addComponent(line10Field)
                    .addComponent(windowAddressField))
                .addContainerGap())
        );
        addressPanelLayout.setVerticalGroup(
            addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addressPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressNameLabel)
                    .addComponent(addressCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chooseAddressButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line1Label)
                    .addComponent(line1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line2Label)
                    .addComponent(line2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line3Label)
                    .addComponent(line3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line4Label)
                    .addComponent(line4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line5Label)
                    .addComponent(line5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line6Label)
                    .addComponent(line6Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line7Label)
                    .addComponent(line7Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line8Label)
                    .addComponent(line8Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line9Label)
                    .addComponent(line9Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(line10Label)
                    .addComponent(line10Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(windowAddressLabel)
                    .addComponent(windowAddressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Designer title, replaced by reload with the translated "logo" text.
        logoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Logo"));

        logoCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // The item handler resolves the chosen logo name to selectedLogoRowId.
        logoCombo.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                logoComboItemStateChanged(evt);
            }
        });
        logoCombo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoComboActionPerformed(evt);
            }
        });

        chooseLogoButton.setText("auswählen...");
        chooseLogoButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseLogoButtonActionPerformed(evt);
            }
        });

        // The logo combo stretches to fill the row and the choose button keeps its preferred width
        // at the right.
        GroupLayout logoPanelLayout = new GroupLayout(logoPanel);
        logoPanel.setLayout(logoPanelLayout);
        logoPanelLayout.setHorizontalGroup(
            logoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(logoCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chooseLogoButton)
                .addContainerGap())
        );
        logoPanelLayout.setVerticalGroup(
            logoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(logoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(logoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chooseLogoButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Designer title, replaced by reload with the translated footer text.
        footerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Fußzeile"));

        footerNameLabel.setText("Bezeichnung:");

        // Placeholder items; reload replaces the list from table 10011.
        footerCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        footerCombo.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                footerComboItemStateChanged(evt);
            }
        });

        chooseFooterButton.setText("auswählen...");
        chooseFooterButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseFooterButtonActionPerformed(evt);
            }
        });

        columnCountLabel.setText("Spaltenanzahl:");

        // Only an ActionListener is attached to this combo, so its changes reach updateColumnAreas
        // whether or not initialized is set.
        columnCountCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"4", "3", "2", "1"}));
        columnCountCombo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                columnCountComboActionPerformed(evt);
            }
        });

        column1Label.setText("Spalte 1:");

        // The text areas use the text-field font so they match the single-line fields; word
        // wrapping keeps long footer text within the fixed 231-pixel width set in the layout.
        column1Area.setColumns(20);
        column1Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column1Area.setLineWrap(true);
        column1Area.setRows(5);
        column1Area.setWrapStyleWord(true);
        column1Scroll.setViewportView(column1Area);

        column2Area.setColumns(20);
        column2Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column2Area.setLineWrap(true);
        column2Area.setRows(5);
        column2Area.setWrapStyleWord(true);
        column2Scroll.setViewportView(column2Area);

        column3Area.setColumns(20);
        column3Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column3Area.setLineWrap(true);
        column3Area.setRows(5);
        column3Area.setWrapStyleWord(true);
        column3Scroll.setViewportView(column3Area);

        column4Area.setColumns(20);
        column4Area.setFont(javax.swing.UIManager.getFont("TextField.font"));
        column4Area.setLineWrap(true);
        column4Area.setRows(5);
        column4Area.setWrapStyleWord(true);
        column4Scroll.setViewportView(column4Area);

        column2Label.setText("Spalte 2:");

        column3Label.setText("Spalte 3:");

        column4Label.setText("Spalte 4:");

        // The column scroll panes are fixed at 231 pixels wide, and the gap after them (minimum 0,
        // preferred 238, no upper limit) takes any extra width, so the areas keep their size while
        // the footer name combo stretches.
        GroupLayout footerPanelLayout = new GroupLayout(footerPanel);
        footerPanel.setLayout(footerPanelLayout);
        footerPanelLayout.setHorizontalGroup(
            footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(footerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(column1Label)
                    .addComponent(columnCountLabel)
                    .addComponent(footerNameLabel)
                    .addComponent(column2Label)
                    .addComponent(column3Label)
                    .addComponent(column4Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(footerPanelLayout.createSequentialGroup()
                        .addComponent(footerCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chooseFooterButton))
                    .addGroup(footerPanelLayout.createSequentialGroup()
                        .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(column4Scroll, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addComponent(column3Scroll, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addComponent(column2Scroll, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addComponent(columnCountCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(column1Scroll, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 238, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Column rows are LEADING-aligned instead of on the baseline, so each label sits at the
        // top edge of its fixed 121-pixel-high scroll pane.
        footerPanelLayout.setVerticalGroup(
            footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(footerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(footerNameLabel)
                    .addComponent(footerCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chooseFooterButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(columnCountLabel)
                    .addComponent(columnCountCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(column1Label)
                    .addComponent(column1Scroll, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(column2Scroll, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                    .addComponent(column2Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(column3Scroll, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                    .addComponent(column3Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(column4Scroll, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                    .addComponent(column4Label))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Address and logo panels share a non-resizable parallel group, so both take the width of
        // the wider one; the footer panel sits to their right at preferred size, and the 355 and
        // 155 trailing container gaps absorb the remaining space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(logoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(addressPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(footerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(355, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(footerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(addressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(logoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(155, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Has no initialized check, so every action event, from the user or from code, re-applies the
 * column enabling.
 */
private void columnCountComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_columnCountComboActionPerformed
    updateColumnAreas();
}//GEN-LAST:event_columnCountComboActionPerformed

/**
 * Clears the count and all four column texts before the lookup, so a footer name with no row in
 * table 10011 leaves them empty. Otherwise the first row whose column 5 equals the selected name
 * is loaded through fillColumnFields, and return stops later rows with the same name from loading.
 */
private void footerComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_footerComboItemStateChanged
    if (!initialized) {
        return;
    }
    TmUtils.setComboItem("", columnCountCombo);
    column1Area.setText("");
    column2Area.setText("");
    column3Area.setText("");
    column4Area.setText("");
    String name = TmUtils.getComboValue(footerCombo);
    for (DataboxZeile zeile : controller.getData().getTabelle(10011, 1).getZeilen()) {
        if (zeile.get(5).equals(name)) {
            fillColumnFields(zeile);
            return;
        }
    }
}//GEN-LAST:event_footerComboItemStateChanged

/**
 * Shows the footer list inside a settings dialog with its detail part hidden, table variant 1 and
 * a size of 550 by 600 pixels. The config is adjusted before the list panel is wrapped in PE_TAB
 * and the dialog, and FooterDialogListener receives this panel.
 */
private void chooseFooterButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chooseFooterButtonActionPerformed
    FooterListPanel listPanel = new FooterListPanel(controller);
    PanelEinstellungListeConfig config = listPanel.getConfig();
    config.setPanelDetailHide(true);
    config.setTabellenVariante(1);
    config.setDialogSize(new Dimension(550, 600));
    new DialogEinstellungenDict(controller, new PE_TAB(controller, listPanel, null), new FooterDialogListener(this)).setVisible(true);
}//GEN-LAST:event_chooseFooterButtonActionPerformed

private void logoComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logoComboActionPerformed
}//GEN-LAST:event_logoComboActionPerformed

/**
 * Choosing index 0 first resets the id to -1. Then the first row of table 10018 variant 0 whose
 * column 4 equals the chosen name and whose column 0 is "-30" supplies its id. With no match the
 * id keeps the value it had, which is -1 after the index-0 reset.
 */
private void logoComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_logoComboItemStateChanged
    if (!initialized) {
        return;
    }
    if (logoCombo.getSelectedIndex() == 0) {
        selectedLogoRowId = -1;
    }
    String name = TmUtils.getComboValue(logoCombo);
    for (DataboxZeile zeile : controller.getData().getTabelle(10018, 0).getZeilen()) {
        if (zeile.get(4).equals(name) && zeile.get(0).equals("-30")) {
            selectedLogoRowId = zeile.getId();
            return;
        }
    }
}//GEN-LAST:event_logoComboItemStateChanged

/**
 * PanelLogos is shown directly, without the list configuration that the address and footer buttons
 * apply; LogoDialogListener receives this panel.
 */
private void chooseLogoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chooseLogoButtonActionPerformed
    new DialogEinstellungenDict(controller, new PanelLogos(controller), new LogoDialogListener(this)).setVisible(true);
}//GEN-LAST:event_chooseLogoButtonActionPerformed

/**
 * Clears all ten lines and the window address before the lookup, so a name missing from table
 * 10007 leaves them blank. A match goes through fillAddressFields, whose own toggling of
 * initialized keeps its combo selection from calling this handler again.
 */
private void addressComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_addressComboItemStateChanged
    if (!initialized) {
        return;
    }
    line1Field.setText("");
    line2Field.setText("");
    line3Field.setText("");
    line4Field.setText("");
    line5Field.setText("");
    line6Field.setText("");
    line7Field.setText("");
    line8Field.setText("");
    line9Field.setText("");
    line10Field.setText("");
    windowAddressField.setText("");
    String name = TmUtils.getComboValue(addressCombo);
    for (DataboxZeile zeile : controller.getData().getTabelle(10007, 1).getZeilen()) {
        if (zeile.get(5).equals(name)) {
            fillAddressFields(zeile);
            return;
        }
    }
}//GEN-LAST:event_addressComboItemStateChanged

/**
 * Same dialog setup as the footer button (detail hidden, table variant 1, 550 by 600 pixels), here
 * for the address list, with AddressDialogListener receiving this panel.
 */
private void chooseAddressButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chooseAddressButtonActionPerformed
    AddressSettingsPanel listPanel = new AddressSettingsPanel(controller);
    PanelEinstellungListeConfig config = listPanel.getConfig();
    config.setPanelDetailHide(true);
    config.setTabellenVariante(1);
    config.setDialogSize(new Dimension(550, 600));
    new DialogEinstellungenDict(controller, new PE_TAB(controller, listPanel, null), new AddressDialogListener(this)).setVisible(true);
}//GEN-LAST:event_chooseAddressButtonActionPerformed

}

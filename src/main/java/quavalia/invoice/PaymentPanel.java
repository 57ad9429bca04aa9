/*
 * Builds a Swing form for the payment data of one DataboxZeile and moves that data between the
 * form and a row. The constructor builds the widgets and then calls refresh(). refresh() fills in
 * defaults from the first row flagged "J" in column 4 of tables 10009, 10010 and 10012, then lays
 * the given row's own values over them. writeTo() copies the form back into a row using the same
 * column indices, and checkInput() checks the two date fields. Picking an entry in one of the
 * three combos finds the table row whose column 5 matches and copies that row's extra columns into
 * the dependent fields; each select button opens a settings-list dialog whose listener is given
 * this panel.
 */
package quavalia.invoice;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import quavalia.gui.settings.lists.accounts.BankDataSettingsPanel;
import quavalia.gui.settings.lists.accounts.GeldkontoSettingsPanel;
import quavalia.gui.settings.lists.invoicing.PaymentMethodSettingsPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;

/** Panel for editing the payment data of a row. */
public final class PaymentPanel extends JPanel {

    /** Title text, set in refresh(). */
    public static String title;

    /**
     * Supplies the localized texts through s(), the data tables through getData(), and the context
     * for TmDatum date conversions and error messages.
     */
    Controller controller;
    /**
     * Used only to register the editable inputs with TmListeners.initListener in the constructor.
     */
    private InterfacePanel_Edit editPanel;
    /**
     * Row whose values refresh() loads; it may be null, and then only the defaults are shown.
     * writeTo() writes into its own argument, not into this field.
     */
    private DataboxZeile row;
    /**
     * Gate for the three combo item listeners. It starts false and the constructor sets it true at
     * its end. Each select method clears it around its setComboItem call and sets it true again
     * afterwards, whatever its earlier value was.
     */
    boolean initialized = false;
    /**
     * Holds the paid and unpaid radios, so selecting one deselects the other.
     */
    private ButtonGroup paymentStatusGroup = new ButtonGroup();
    private JButton geldkontoButton;
    private JButton paymentMethodButton;
    private JButton bankAccountButton;
    /**
     * The three combos are matched against column 5 of their tables through the value
     * TmUtils.getComboValue returns.
     */
    JComboBox geldkontoCombo;
    JComboBox paymentMethodCombo;
    JComboBox bankAccountCombo;
    private JLabel designationLabel;
    private JLabel accountHolderLabel;
    private JLabel ibanLabel;
    private JLabel bicLabel;
    private JLabel bankNameLabel;
    private JLabel purposeLabel;
    private JPanel geldkontoPanel;
    private JPanel paymentMethodPanel;
    private JPanel statusPanel;
    private JPanel bankPanel;
    private JRadioButton paidRadio;
    private JRadioButton unpaidRadio;
    JTextField accountHolderField;
    JTextField paidDateField;
    JTextField ibanField;
    JTextField dueDateField;
    JTextField bicField;
    JTextField bankNameField;
    JTextField purposeField;
    /**
     * Read-only field. It is filled from column 7 of the chosen geldkonto table row or from column
     * 61 of the loaded row, and writeTo() stores it back in column 61.
     */
    JTextField accountField;

    /** Constructor. */
    public PaymentPanel(Controller controller, InterfacePanel_Edit editPanel,
        DataboxZeile row, int parentId, String createdTs)
    {
        // Must run first, because refresh() and the listener registration below dereference every
        // component.
        initComponents();  // configures GUI
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;

        // Runs after controller and row are assigned, since refresh() reads strings and tables
        // through controller and branches on row.
        refresh();

        // Each editable input is passed to TmListeners.initListener together with the edit panel;
        // the read-only accountField is not in this list.
        TmListeners.initListener(this.editPanel, paidRadio, 0);
        TmListeners.initListener(this.editPanel, unpaidRadio, 0);
        TmListeners.initListener(this.editPanel, dueDateField, 0);
        TmListeners.initListener(this.editPanel, paidDateField, 0);
        TmListeners.initListener(this.editPanel, paymentMethodCombo, 0);
        TmListeners.initListener(this.editPanel, bankAccountCombo, 0);
        TmListeners.initListener(this.editPanel, accountHolderField, 0);
        TmListeners.initListener(this.editPanel, ibanField, 0);
        TmListeners.initListener(this.editPanel, bicField, 0);
        TmListeners.initListener(this.editPanel, bankNameField, 0);
        TmListeners.initListener(this.editPanel, geldkontoCombo, 0);
        TmListeners.initListener(this.editPanel, purposeField, 0);

        initialized = true;  // activate the combo box listeners
    }

    /** Refresh fields for this class. */
    private void refresh()
    {
        // title is static, so all instances share it and the most recent refresh() sets its value.
        title = controller.s("zahlungsdaten");
        geldkontoButton.setText(controller.s("auswaehlen..."));
        paymentMethodButton.setText(controller.s("auswaehlen..."));
        bankAccountButton.setText(controller.s("auswaehlen..."));
        ((TitledBorder) statusPanel.getBorder()).setTitle(
            controller.s("zahlungsstatus"));
        paidRadio.setText(controller.s("bezahlt_am") + ":");
        unpaidRadio.setText(controller.s("nicht_bezahlt,_zu_zahlen_bis") + ":");
        ((TitledBorder) geldkontoPanel.getBorder()).setTitle(
            controller.s("geldkonto"));
        ((TitledBorder) paymentMethodPanel.getBorder()).setTitle(
            controller.s("zahlungsmethode"));
        ((TitledBorder) bankPanel.getBorder()).setTitle(
            controller.s("bankdaten"));
        designationLabel.setText(controller.s("bezeichnung") + ":");
        accountHolderLabel.setText(controller.s("kontoinhaber") + ":");
        ibanLabel.setText(controller.s("iban") + ":");
        bicLabel.setText(controller.s("bic") + ":");
        bankNameLabel.setText(controller.s("bankname") + ":");
        purposeLabel.setText(controller.s("verwendungszweck") + ":");

        // show the read-only field with the panel's background
        accountField.setBackground(getBackground());

        {
            // These defaults are always applied; if a row is given, the block further down
            // overwrites most of them with the row's values.
            paidRadio.setSelected(true);
            dueDateField.setText("");
            accountHolderField.setText("");
            ibanField.setText("");
            bicField.setText("");
            bankNameField.setText("");
            accountField.setText("");

            // New entries start as paid today. When a row is loaded, column 11 replaces this date
            // even if that column is empty.
            paidDateField.setText(TmDatum.getCurDatum(controller));

            // select default payment method
            Databox_Combobox.fillComboAusDatabox(controller,
                paymentMethodCombo, 10009, 1 , 5);
            // The first row of table 10009 with "J" in column 4 becomes the default; break stops
            // at that row, so if several rows are flagged, the earliest in table order wins. If no
            // row is flagged, the combo keeps whatever selection the fill call left.
            for (DataboxZeile row2 : controller.getData().getTabelle(
                    10009, 1).getZeilen())
            {
                if (row2.get(4).equals("J"))
                {
                    selectPaymentMethod(row2);
                    break;
                }
            }

            // select default bank account
            Databox_Combobox.fillComboAusDatabox(controller,
                bankAccountCombo, 10010, 1, 5);
            // Same default rule for table 10010. selectBankAccount also copies columns 6 to 9 of
            // the chosen row into account holder, IBAN, BIC and bank name.
            for (DataboxZeile row2 : controller.getData().getTabelle(
                    10010, 1).getZeilen())
            {
                if (row2.get(4).equals("J"))
                {
                    selectBankAccount(row2);
                    break;
                }
            }

            // select default Geldkonto
            Databox_Combobox.fillComboAusDatabox(controller, geldkontoCombo,
                10012, 1, 5);
            // Same default rule for table 10012; selectGeldkonto also copies column 7 of the
            // chosen row into accountField.
            for (DataboxZeile row2 : controller.getData().getTabelle(
                    10012, 1).getZeilen())
            {
                if (row2.get(4).equals("J"))
                {
                    selectGeldkonto(row2);
                    break;
                }
            }

            purposeField.setText("");
        }

        // Values stored in the row take precedence over the defaults above.
        if (row != null)  // load row
        {
            // Column 9 "J" selects paid and "N" selects unpaid. Any other value, such as an empty
            // string, leaves paid selected from the defaults, so a later writeTo stores "J".
            if (row.get(9).equals("J"))
            {
                paidRadio.setSelected(true);
            }
            if (row.get(9).equals("N"))
            {
                unpaidRadio.setSelected(true);
            }

            // dates
            dueDateField.setText(                       TmDatum.dbToGui(
                controller, row.get(10)));
            // Column 10 feeds the due date and column 11 the paid date, converted by
            // TmDatum.dbToGui for display.
            paidDateField.setText(                       TmDatum.dbToGui(
                controller, row.get(11)));

            // set values for comboboxes and fields
            TmUtils.setComboItem(row.get(47), paymentMethodCombo);
            TmUtils.setComboItem(row.get(49), bankAccountCombo);
            // Bank details come from the row's own columns 50 to 53 and are not re-read from table
            // 10010, so the values stored with the row win over the defaults selectBankAccount
            // filled in.
            accountHolderField.setText(                       row.get(50));
            ibanField.setText(                       row.get(51));
            bicField.setText(                       row.get(52));
            bankNameField.setText(                       row.get(53));
            TmUtils.setComboItem(row.get(62), geldkontoCombo);
            purposeField.setText(                       row.get(65));

            // Column 61 is the same column writeTo() writes accountField back to.
            accountField.setText(              row.get(61));
        }
    }

    /** Write from GUI fields to row data object. */
    public final void writeTo(DataboxZeile row)
    {
        // refresh() always leaves one radio selected, and the button group only lets the user
        // switch between them, so column 9 receives either "J" or "N".
        if (paidRadio.isSelected())
        {
            row.set(9, "J");
        }
        if (unpaidRadio.isSelected())
        {
            row.set(9, "N");
        }

        // guiToDb_onheNull is the counterpart of the dbToGui calls in refresh(), so dates
        // round-trip through columns 10 and 11.
        row.set(10, 
            TmDatum.guiToDb_onheNull(controller, dueDateField.getText()));
        row.set(11, 
            TmDatum.guiToDb_onheNull(controller, paidDateField.getText()));

        // Combos are stored as the value TmUtils.getComboValue returns; refresh() hands the same
        // columns 47, 49 and 62 back to setComboItem.
        row.set(47, TmUtils.getComboValue(
            paymentMethodCombo));
        row.set(49, TmUtils.getComboValue(
            bankAccountCombo));
        row.set(50, accountHolderField.getText());
        row.set(51, ibanField.getText());
        row.set(52, bicField.getText());
        row.set(53, bankNameField.getText());
        row.set(62, TmUtils.getComboValue(geldkontoCombo));
        row.set(65, purposeField.getText());

        // Written even though the field is not editable; its value comes from the last selected
        // geldkonto or from the loaded row.
        row.set(61, accountField.getText());
    }

    /** @return  False if user must correct his input first. */
    public final boolean checkInput()
    {
        // A new error collector is created on every call, so only the problems found in this call
        // are reported.
        FehlerMeldungController fehlerMeldungController = 
            new FehlerMeldungController(controller);

        // Only the two date fields are validated; each call records an error in the collector if
        // the text is not an acceptable GUI date.
        fehlerMeldungController.checkGuiDatum(paidDateField);
        fehlerMeldungController.checkGuiDatum(dueDateField);

        // emptiness of the fields is evaluated but not enforced
        dueDateField.getText().trim().isEmpty();
        paidDateField.getText().trim().isEmpty();
        TmUtils.getComboValue(paymentMethodCombo).isEmpty();
        TmUtils.getComboValue(bankAccountCombo).isEmpty();
        accountHolderField.getText().trim().isEmpty();
        ibanField.getText().trim().isEmpty();
        bicField.getText().trim().isEmpty();
        bankNameField.getText().trim().isEmpty();
        TmUtils.getComboValue(geldkontoCombo).isEmpty();
        purposeField.getText().trim().isEmpty();

        // If any check recorded an error, the collected message is shown and false is returned;
        // otherwise true.
        if (fehlerMeldungController.istFehlerhaft())
        {
            fehlerMeldungController.showFehlermeldung();
            return false;
        }
        return true;
    }

    /**
     * Selects the combo entry whose value equals column 5 of the given table row. The flag is
     * cleared first so the combo's item listener does not run its lookup for this change.
     */
    final void selectPaymentMethod(DataboxZeile row2)
    {
        initialized = false;
        TmUtils.setComboItem(row2.get(5), paymentMethodCombo);
        initialized = true;
    }

    /**
     * Besides selecting the entry by column 5, copies columns 6 to 9 into the bank detail fields
     * after the flag is restored; purposeField is not touched.
     */
    final void selectBankAccount(DataboxZeile row2)
    {
        initialized = false;
        TmUtils.setComboItem(row2.get(5), bankAccountCombo);
        initialized = true;
        accountHolderField.setText(row2.get(6));
        ibanField.setText(row2.get(7));
        bicField.setText(row2.get(8));
        bankNameField.setText(row2.get(9));
    }

    /**
     * Selects the entry by column 5 and shows column 7 of the row in the read-only accountField.
     */
    final void selectGeldkonto(DataboxZeile row2)
    {
        initialized = false;
        TmUtils.setComboItem(row2.get(5), geldkontoCombo);
        initialized = true;
        accountField.setText(row2.get(7));
    }

    /** Init components. */
    @SuppressWarnings("unchecked")
    private void initComponents() 
    {
        // Creates and lays out all widgets. refresh() later replaces the texts and border titles
        // set here with localized strings and loaded values.
        statusPanel = new JPanel();
        paidRadio = new JRadioButton();
        unpaidRadio = new JRadioButton();
        paidDateField = new JTextField();
        dueDateField = new JTextField();
        geldkontoPanel = new JPanel();
        geldkontoCombo = new JComboBox();
        geldkontoButton = new JButton();
        accountField = new JTextField();
        paymentMethodPanel = new JPanel();
        paymentMethodCombo = new JComboBox();
        paymentMethodButton = new JButton();
        bankPanel = new JPanel();
        designationLabel = new JLabel();
        bankAccountCombo = new JComboBox();
        bankAccountButton = new JButton();
        accountHolderLabel = new JLabel();
        accountHolderField = new JTextField();
        ibanLabel = new JLabel();
        ibanField = new JTextField();
        bicLabel = new JLabel();
        bicField = new JTextField();
        bankNameLabel = new JLabel();
        bankNameField = new JTextField();
        purposeLabel = new JLabel();
        purposeField = new JTextField();

        addComponentListener(new PanelShownListener(this));

        statusPanel.setBorder(BorderFactory.createTitledBorder("Zahlungsstatus"));

        // paidRadio starts selected, so the group has a selection from the start.
        paymentStatusGroup.add(paidRadio);
        paidRadio.setSelected(true);
        paidRadio.setText("Bezahlt am:");
        // Action events come from user clicks; the setSelected calls in refresh() do not fire
        // them, so loading an unpaid row does not clear the paid date.
        paidRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                paidRadioActionPerformed(evt);
            }
        });

        paymentStatusGroup.add(unpaidRadio);
        unpaidRadio.setText("Nicht bezahlt, zu zahlen bis:");
        unpaidRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unpaidRadioActionPerformed(evt);
            }
        });

        paidDateField.setText("jTextField2");

        dueDateField.setText("jTextField4");

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statusPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(statusPanelLayout.createSequentialGroup()
                        .addComponent(paidRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(paidDateField, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                    .addGroup(statusPanelLayout.createSequentialGroup()
                        .addComponent(unpaidRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(dueDateField, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(211, Short.MAX_VALUE))
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statusPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(paidRadio)
                    .addComponent(paidDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(statusPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(unpaidRadio)
                    .addComponent(dueDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        geldkontoPanel.setBorder(BorderFactory.createTitledBorder("Geldkonto"));

        geldkontoCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // JComboBox sends one ItemEvent for the deselected entry and one for the selected entry.
        // The handler ignores the event type, so its lookup runs for both, each time reading the
        // current selection.
        geldkontoCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                geldkontoComboItemStateChanged(evt);
            }
        });

        geldkontoButton.setText("auswählen...");
        geldkontoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                geldkontoButtonActionPerformed(evt);
            }
        });

        // Only code sets this field, through selectGeldkonto or refresh().
        accountField.setEditable(false);
        accountField.setText("jTextField8");

        GroupLayout geldkontoPanelLayout = new GroupLayout(geldkontoPanel);
        geldkontoPanel.setLayout(geldkontoPanelLayout);
        geldkontoPanelLayout.setHorizontalGroup(
            geldkontoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(geldkontoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(accountField, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(geldkontoCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(geldkontoButton)
                .addContainerGap())
        );
        geldkontoPanelLayout.setVerticalGroup(
            geldkontoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(geldkontoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(geldkontoPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(geldkontoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(geldkontoButton)
                    .addComponent(accountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        paymentMethodPanel.setBorder(BorderFactory.createTitledBorder("Zahlungsmethode"));

        paymentMethodCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        paymentMethodCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                paymentMethodComboItemStateChanged(evt);
            }
        });

        paymentMethodButton.setText("auswählen...");
        paymentMethodButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                paymentMethodButtonActionPerformed(evt);
            }
        });

        GroupLayout paymentMethodPanelLayout = new GroupLayout(paymentMethodPanel);
        paymentMethodPanel.setLayout(paymentMethodPanelLayout);
        paymentMethodPanelLayout.setHorizontalGroup(
            paymentMethodPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(paymentMethodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(paymentMethodCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(paymentMethodButton)
                .addContainerGap())
        );
        paymentMethodPanelLayout.setVerticalGroup(
            paymentMethodPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(paymentMethodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paymentMethodPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(paymentMethodCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(paymentMethodButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bankPanel.setBorder(BorderFactory.createTitledBorder("Bankdaten"));

        designationLabel.setText("Bezeichnung:");

        bankAccountCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        bankAccountCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                bankAccountComboItemStateChanged(evt);
            }
        });

        bankAccountButton.setText("auswählen...");
        bankAccountButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bankAccountButtonActionPerformed(evt);
            }
        });

        accountHolderLabel.setText("Kontoinhaber:");

        accountHolderField.setText("jTextField1");

        ibanLabel.setText("IBAN:");

        ibanField.setText("jTextField3");

        bicLabel.setText("BIC:");

        bicField.setText("jTextField5");

        bankNameLabel.setText("Bankname:");

        bankNameField.setText("jTextField6");

        purposeLabel.setText("Verwendungszweck:");

        purposeField.setText("jTextField7");

        GroupLayout bankPanelLayout = new GroupLayout(bankPanel);
        bankPanel.setLayout(bankPanelLayout);
        bankPanelLayout.setHorizontalGroup(
            bankPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(bankPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(purposeLabel)
                    .addComponent(bankNameLabel)
                    .addComponent(bicLabel)
                    .addComponent(ibanLabel)
                    .addComponent(accountHolderLabel)
                    .addComponent(designationLabel))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(bankPanelLayout.createSequentialGroup()
                        .addComponent(bankAccountCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(bankAccountButton))
                    .addComponent(accountHolderField)
                    .addComponent(ibanField)
                    .addComponent(bicField)
                    .addComponent(bankNameField)
                    .addComponent(purposeField))
                .addContainerGap())
        );
        bankPanelLayout.setVerticalGroup(
            bankPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(bankPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(designationLabel)
                    .addComponent(bankAccountCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bankAccountButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(accountHolderLabel)
                    .addComponent(accountHolderField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(ibanLabel)
                    .addComponent(ibanField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(bicLabel)
                    .addComponent(bicField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(bankNameLabel)
                    .addComponent(bankNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(bankPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(purposeLabel)
                    .addComponent(purposeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The parallel group is created non-resizable, so the four titled panels stretch to one
        // common width. A gap of at least 331 follows on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(geldkontoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(paymentMethodPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bankPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(331, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(geldkontoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(paymentMethodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(bankPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(31, Short.MAX_VALUE))
        );
    }

    /**
     * Finds the first row of table 10009 whose column 5 equals the newly selected value and passes
     * it to selectPaymentMethod; if no row matches, nothing changes.
     */
    private void paymentMethodComboItemStateChanged(ItemEvent evt) {
        if (initialized)
        {
            String zahlungsmethode = TmUtils.getComboValue(
                paymentMethodCombo);

            for (DataboxZeile row2 : controller.getData().getTabelle(
                    10009, 1).getZeilen())
            {
                if (row2.get(5).equals(zahlungsmethode))
                {
                    selectPaymentMethod(row2);
                    break;
                }
            }
        }
    }

    /**
     * Opens the bank-data settings list in a dialog of 550 by 600 with the detail panel hidden and
     * table variant 1. The select listener is built with this panel, so a choice made in the
     * dialog can reach this form.
     */
    private void bankAccountButtonActionPerformed(ActionEvent evt) {
        BankDataSettingsPanel einstellung = new BankDataSettingsPanel(controller);
        PanelEinstellungListeConfig config = einstellung.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict einstellungDialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, einstellung, null),
            new BankAccountSelectListener(this));
        einstellungDialog.setVisible(true);
    }

    /**
     * The dependent fields are cleared before the lookup, so a value that matches no row of table
     * 10010 leaves them empty. purposeField is cleared here as well, although selectBankAccount
     * does not refill it.
     */
    private void bankAccountComboItemStateChanged(ItemEvent evt) {
        if (initialized)
        {
            accountHolderField.setText("");
            ibanField.setText("");
            bicField.setText("");
            bankNameField.setText("");
            purposeField.setText("");

            String bankdaten = TmUtils.getComboValue(
                bankAccountCombo);

            for (DataboxZeile row2 : controller.getData().getTabelle(
                    10010, 1).getZeilen())
            {
                if (row2.get(5).equals(bankdaten))
                {
                    selectBankAccount(row2);
                    break;
                }
            }
        }
    }

    /**
     * Same dialog setup as the bank-data button, listing payment methods and reporting through a
     * PaymentMethodSelectListener.
     */
    private void paymentMethodButtonActionPerformed(ActionEvent evt) {
        PaymentMethodSettingsPanel einstellung = new PaymentMethodSettingsPanel(controller);
        PanelEinstellungListeConfig config = einstellung.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict einstellungDialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, einstellung, null),
            new PaymentMethodSelectListener(this));
        einstellungDialog.setVisible(true);
    }

    /**
     * accountField is cleared first, so a value that matches no row of table 10012 leaves it
     * empty; otherwise the first matching row fills it through selectGeldkonto.
     */
    private void geldkontoComboItemStateChanged(ItemEvent evt) {
        if (initialized)
        {
            accountField.setText("");

            String geldkonto = TmUtils.getComboValue(
                geldkontoCombo);

            for (DataboxZeile row2 : controller.getData().getTabelle(
                    10012, 1).getZeilen())
            {
                if (row2.get(5).equals(geldkonto))
                {
                    selectGeldkonto(row2);
                    break;
                }
            }
        }
    }

    /**
     * Same dialog setup as the other two buttons, listing geldkonto entries and reporting through
     * a GeldkontoSelectListener.
     */
    private void geldkontoButtonActionPerformed(ActionEvent evt) {
        GeldkontoSettingsPanel einstellung = new GeldkontoSettingsPanel(controller);
        PanelEinstellungListeConfig config = einstellung.getConfig();
        config.setPanelDetailHide(true);
        config.setTabellenVariante(1);
        config.setDialogSize(new Dimension(550, 600));
        DialogEinstellungenDict einstellungDialog = new DialogEinstellungenDict(controller,
            new PE_TAB(controller, einstellung, null),
            new GeldkontoSelectListener(this));
        einstellungDialog.setVisible(true);
    }

    /**
     * Switching to unpaid clears the paid date, so writeTo then stores an empty paid date, and
     * moves focus to the due date.
     */
    private void unpaidRadioActionPerformed(ActionEvent evt) {
        paidDateField.setText("");
        dueDateField.requestFocus();
    }

    /**
     * Switching to paid only moves focus. Any due date already entered stays and is still written
     * to column 10 by writeTo.
     */
    private void paidRadioActionPerformed(ActionEvent evt) {
        paidDateField.requestFocus();
    }
}

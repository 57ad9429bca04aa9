/*
 * Builds the settings navigation tree: a root node, then eight labelled groups (general, patients,
 * articles, reservations, invoices, documents, extras, plug-ins), each filled with settings
 * panels. Each group node is created by the label overload of addEinstellungenPanelGroup, and its
 * returned MyTreeNode becomes the parent for that group's panels. Most list-style panels are
 * wrapped in a PE_TAB. The formats, currency, numbering, salutation, invoice-numbering, logo,
 * template and plug-in panels are added without that wrapper. Panels are built fresh each time
 * createNodes runs, with the same controller.
 */
package quavalia.settings;

import de.temia.plugins.einstellungen.PanelPlugins;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import quavalia.KranController;
import quavalia.appointment.TerminDialog;
import quavalia.editpanels.PatientDetailPanel;
import quavalia.modules.numbering.DoctorNumbering;
import quavalia.settings.address.AddressSettingsPanel;
import quavalia.gui.settings.lists.accounts.BankDataSettingsPanel;
import quavalia.app.settings.lists.lookups.DescriptionLookupPanel;
import quavalia.app.settings.lists.panels.FooterListPanel;
import quavalia.gui.settings.lists.texts.TextTemplateSettingsPanel;
import quavalia.modules.settings.detail.invoice.ChargeSettingsPanel;
import quavalia.gui.settings.lists.accounts.GeldkontoSettingsPanel;
import quavalia.modules.settings.detail.invoice.InvoiceDueDatePanel;
import quavalia.modules.settings.detail.invoice.InvoiceNumberingPanel;
import quavalia.gui.settings.lists.invoicing.PaymentMethodSettingsPanel;
import quavalia.modules.settings.detail.invoice.InvoiceReminderPanel;

import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.einstellungen.P;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelLogos;
import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.standard.extras.PanelVorlagen;

/**
 * A final subclass of P that only supplies the tree contents; all other behaviour comes from the
 * superclass.
 */
public final
class SettingsTreePanel extends P
{
	/**
	 * Assigns the result to the inherited topTreeNode and also returns that same node, so callers
	 * and the superclass see one root.
	 */
	protected final
	DefaultMutableTreeNode createNodes()
	{
		// --- global
		topTreeNode = new MyTreeNode( controller.s("einstellungen") );

		// The general group holds the format, currency and numbering panels plus the salutation
		// dictionary, added in that order.
		MyTreeNode general = addEinstellungenPanelGroup( topTreeNode, controller.s("allgemein") );
		addEinstellungenPanelGroup( general, new PanelEinstellungenFormate( controller ) );
		addEinstellungenPanelGroup( general, new PanelWaehrung( controller ) );

		// One numbering panel serves four record types; each addItem call pairs a label with the
		// setting keys for a prefix and a running number.
		PanelNummirierung numbering = new PanelNummirierung( controller );
		numbering.addItem( controller.s("aerzte"),
						   DoctorNumbering.PREFIX_KEY, DoctorNumbering.NUMMER_KEY );
		numbering.addItem( controller.s("arzttermine"),
						   TerminDialog.PREFIX_KEY, TerminDialog.NUMMER_KEY );
		numbering.addItem( controller.s("patienten"),
						   PatientDetailPanel.praefixEinstellung, PatientDetailPanel.nummerEinstellung );
		// The invoice row passes literal key strings, while the other rows pass constants from
		// their owning classes, so renaming those keys elsewhere does not update this row.
		numbering.addItem( controller.s("rechnungen"),
						   "num.praefix.10000", "num.nummer.10000" );
		addEinstellungenPanelGroup( general, numbering );

		// The salutation dictionary panel comes from a static factory on the combo box class
		// rather than a constructor, so it is built with the same controller as the rest.
		addEinstellungenPanelGroup( general, Databox_Combobox_Anrede.getDictAnrede( controller ) );

		// --- patients
		MyTreeNode patienten = addEinstellungenPanelGroup( topTreeNode, controller.s("patienten") );
		{
			// Each patient row wraps a PE_TAB_Dict_Combo_Detail built from a label, a numeric
			// argument, the value 0 and an icon path; the numeric arguments across this method are
			// all distinct.
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("sprachen"),           1133,  0, "16_16/languages16.png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("laender"),            10014, 0, "16_16/laender16.png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("krankenkassen"),      1134,  0, "16_16/caduceus16(2).png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("vorerkrankungen"),    1158,  0, "16_16/thermometer16(2).png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("beschwerden"),        1150,  0, "16_16/clipboard-(1)16(2).png" ), null ) );
			// The complaints, onset and trigger rows reuse one icon path, so only their labels set
			// them apart in the tree.
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("wann_tritt_auf"),     1151,  0, "16_16/clipboard-(1)16(2).png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("ausloeser"),          1152,  0, "16_16/clipboard-(1)16(2).png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("diagnosen"),          1153,  0, "16_16/prescription16(3).png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("diagnostiken"),       1154,  0, "16_16/ecg16(2).png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("wo_ist_gemacht"),     1155,  0, "16_16/hospital16.png" ), null ) );
			addEinstellungenPanelGroup( patienten, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("wer_hat_gemacht"),    1156,  0, "16_16/doctor-(2)16.png" ), null ) );

		}

		// --- PuA
		MyTreeNode puA = addEinstellungenPanelGroup( topTreeNode, controller.s("artikel_pl") );
		{
			// The article group uses the same dictionary-row pattern, with consecutive numeric
			// arguments for category, condition and storage place.
			addEinstellungenPanelGroup( puA, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("kategorie"),           1106, 0, "16_16/kategorien16.png" ), null ) );
			addEinstellungenPanelGroup( puA, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("zustaende"),           1107, 0, "16_16/Status16(1).png" ), null ) );
			addEinstellungenPanelGroup( puA, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("lagerplatz"),          1108, 0, "16_16/mesto_hranenia16.png" ), null ) );
		}
		// --- Reservationen
		MyTreeNode res = addEinstellungenPanelGroup( topTreeNode, controller.s("reservierungen") );
		{
			// The reservation group has two dictionary rows, for who created a reservation and the
			// sales channel.
			addEinstellungenPanelGroup( res, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("angelegt_durch"),      1113, 0, "16_16/kunden_16_16.png" ), null ) );
			addEinstellungenPanelGroup( res, new PE_TAB( controller, new PE_TAB_Dict_Combo_Detail( controller, controller.s("vertriebsweg"),        1114, 0, "16_16/kanal_sbita16.png" ), null ) );
		}

		// --- invoice
		MyTreeNode invoice = addEinstellungenPanelGroup( topTreeNode, controller.s("rechnungen") );
		{
			// The invoice group mixes PE_TAB-wrapped list panels with one directly added panel.
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new GeldkontoSettingsPanel( controller )  , null ) );
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new InvoiceDueDatePanel( controller )   , null ) );
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new ChargeSettingsPanel( controller )  , null ) );
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new DescriptionLookupPanel( controller )     , null ) );
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new TextTemplateSettingsPanel( controller )     , null ) );
			// InvoiceNumberingPanel is added without a PE_TAB wrapper, unlike its neighbours in
			// this group.
			addEinstellungenPanelGroup( invoice, new InvoiceNumberingPanel( controller) );
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new InvoiceReminderPanel( controller) , null ) );
			addEinstellungenPanelGroup( invoice, new PE_TAB( controller, new PaymentMethodSettingsPanel( controller)   , null ) );
		}

		//	--- documents
		{
			// The docs node is declared inside the block, so it is not visible after the block
			// ends, unlike the other group variables.
			MyTreeNode docs = addEinstellungenPanelGroup( topTreeNode, controller.s("dokumente") );
			addEinstellungenPanelGroup( docs, new PE_TAB( controller, new AddressSettingsPanel( controller ), null ) );
			addEinstellungenPanelGroup( docs, new PE_TAB( controller, new BankDataSettingsPanel( controller ), null ) );
			addEinstellungenPanelGroup( docs, new PE_TAB( controller, new FooterListPanel( controller ), null ) );
			// Text templates and description lookups also appear in the invoice group; each group
			// gets its own new instance, so the two tree entries do not share a panel object.
			addEinstellungenPanelGroup( docs, new PE_TAB( controller, new TextTemplateSettingsPanel( controller ), null ) );
			addEinstellungenPanelGroup( docs, new PE_TAB( controller, new DescriptionLookupPanel( controller ), null ) );
			addEinstellungenPanelGroup( docs, new PanelLogos( controller ) );
		}

		// --- extras
		MyTreeNode extras = addEinstellungenPanelGroup( topTreeNode, controller.s("extras") );
		// The extras group holds only the templates panel.
		addEinstellungenPanelGroup( extras, new PanelVorlagen( controller ) );

		// --- plug-ins
		MyTreeNode plugins = addEinstellungenPanelGroup( topTreeNode, controller.s("plugins") );
		// The plug-in group holds a single PanelPlugins built with the same controller.
		addEinstellungenPanelGroup( plugins, new PanelPlugins( controller ) );

		// Returning topTreeNode rather than a local keeps the field and the return value
		// identical.
		return topTreeNode;
	}

	/**
	 * The constructor adds no logic of its own.
	 */
	public
	SettingsTreePanel( KranController controller, InterfaceOpenEinstellungenTab openTab, List extraPanels )
	{
		// The controller, the tab opener and the extra panel list are all handed unchanged to the
		// superclass constructor.
		super( controller, openTab, extraPanels );
	}
}

/*
 * A Swing settings panel that shows two read-only text fields for the row currently selected in a
 * settings list. The constructor builds a GroupLayout, blanks the fields and fills the shared list
 * configuration that getConfig later hands out. showDataboxZeile receives the selection and stores
 * its first row in currentRow, which fillFields shows as columns 0 and 1 and clearFields falls
 * back on.
 */
package quavalia.settings.address;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final
class AddressSettingsPanel extends JPanel implements InterfacePanelEinstellungen_Detail
{
	private Controller		controller;
	private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

	/**
	 * Holds the row last passed to showDataboxZeile, or null when the selection was empty or its
	 * first element was null.
	 */
	private DataboxZeile	currentRow;

	public AddressSettingsPanel( Controller controller )
	{
		 this.controller = controller;

		 //--- initComponents EIGENBAU

		firstLabel = new JLabel();
		// The components must exist before the layout groups below refer to them.
		firstField = new JTextField();
		secondLabel = new JLabel();
		secondField = new JTextField();

		firstLabel.setText("jLabel1");
		firstField.setEditable(false);
		firstField.setText("jTextField1");

		secondLabel.setText("jLabel2");
		secondField.setEditable(false);
		secondField.setText("jTextField2");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Both rows sit in one leading parallel group. firstField prefers 616 pixels and may
		// stretch to Short.MAX_VALUE, and the label column and gap widths follow from it.
		layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(firstLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(firstField, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
			.addGroup(layout.createSequentialGroup()
				.addComponent(secondLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(secondField)))
		.addContainerGap())
		);
		// Each row is aligned on its baseline, and the final gap can grow, so any extra height
		// goes below the fields.
		layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(firstLabel)
			.addComponent(firstField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(secondLabel)
			.addComponent(secondField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// currentRow is still null here, so this only replaces the placeholder texts with empty
		// strings.
		clearFields();
		 this.config.setJtreeName( controller.s("adressen") );
		 this.config.setJtreeIcon( "16_16/address_16_16.png" );
		 this.config.setTabelleNummer( 10007 );
		 this.config.setTabellenVariante( 0 );
		 this.config.setFilter1Hide( true );
		 this.config.setFilter2Hide( true );
		 this.config.setMultiSelect( false );
		 this.config.setButtonRefreshHide( true );
		 this.config.setPanelDetailHide( true );
		 this.config.setFeldNoDel( 5 );
	}

	// InterfacePanelEinstellungen_Detail
	public final InterfacePanel_Edit getPanelEinstellung_Edit(){ return new AddressEditPanel( this.controller ); }

	private JLabel firstLabel;	// TODO: Chose fields from "address".
	private JLabel secondLabel;
	private JTextField firstField;
	private JTextField secondField;
	/**
	 * Empties both fields first and then refills them from currentRow if one is set, so the fields
	 * stay empty only when no row is remembered.
	 */
	private void clearFields()
	{
		this.firstField.setText("");
		this.secondField.setText("");
		if( this.currentRow != null )
			fillFields( this.currentRow );
	}
	/**
	 * Reads column 0 into firstField and column 1 into secondField.
	 */
	private void fillFields( DataboxZeile zeile )
	{
		if( zeile == null ) return;
		this.firstField.setText( zeile.get( 0 ) );
		this.secondField.setText( zeile.get( 1 ) );
	}
	public final JPanel getPanel(){ return this; }
	@Override
	public final PanelEinstellungListeConfig getConfig(){ return this.config; }
	public final void setPanelTabelle( PanelEinstellungListe panelTabelle ){}
	 /**
	  * daten must not be null. Only its first element is used and cast to DataboxZeile. With two
	  * rows selected, the first one is shown, and an empty list clears the fields.
	  */
	 public final void showDataboxZeile( List daten )
	 {
		if( daten.isEmpty() )
			this.currentRow = null;
		else
			this.currentRow = (DataboxZeile) daten.get( 0 );
		if( this.currentRow == null)
			clearFields();		// sonst keine Zeile ausgewählt
		else
			fillFields( this.currentRow );
	 }
}

/*
 * Swing panel that shows a table with add, delete, edit and settings buttons and a row-count
 * label, and hands all of them to a DiagnostikenListManager built for the patient id. The
 * constructor builds and lays out the widgets, stores its arguments and sets the shared caption.
 * It then creates the manager and calls its setup. The manager is held only in a local variable,
 * not in a field.
 */
package quavalia.editpanels;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

public final class ListEditPanel extends JPanel
{

	/**
	 * Static, so all instances share it; each constructor call overwrites it with the text for key
	 * diagnostiken.
	 */
	public static String caption;
	/**
	 * Private here, unlike in AppointmentPanel and LeistungenPanel, so listeners in this package
	 * cannot reach the controller through this panel.
	 */
	private Controller controller;
	private InterfacePanel_Edit editPanel;
	private DataboxZeile row;
    
    /**
     * Widgets and layout are built before the arguments are stored; controller must be non-null,
     * as its s method is called directly.
     */
    public ListEditPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile row, int patId, String timestamp) 
    {
    	this.addButton = new JButton();
    	this.deleteButton = new JButton();
    	this.editButton = new JButton();
    	this.countLabel = new JLabel();
    	this.settingsButton = new JButton();
    	this.scrollPane = new JScrollPane();
    	this.table = new JTable();
    	
    	// Icons load by absolute classpath name; for a missing resource getResource returns null,
    	// and the icon cannot be created.
    	this.addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        this.addButton.setToolTipText("");
        this.addButton.setName("");
        // Each button gets a listener bound to this panel before the manager's setup receives the
        // same buttons.
        this.addButton.addActionListener(new AddButtonListener(this));
        this.deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        this.deleteButton.setToolTipText("");
        this.deleteButton.addActionListener(new DeleteButtonListener(this));
        this.editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png")));
        this.editButton.setToolTipText("");
        this.editButton.addActionListener(new EditButtonListener(this));
        this.countLabel.setText("[0]");
        this.settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        this.settingsButton.setToolTipText("");
        this.settingsButton.addActionListener(new SettingsButtonListener(this));
        this.table.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, 
        														   { null, null, null, null },
        														   { null, null, null, null }, 
        														   { null, null, null, null } }, new String[] { 
        														   "Title 1", "Title 2", "Title 3", "Title 4" }));
        this.scrollPane.setViewportView(this.table);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Raw numbers are GroupLayout's constants: -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and
        // 32767 equals Short.MAX_VALUE. Horizontally the scroll pane grows from a preferred width
        // of 0, and a gap preferring 465 pixels, growing without limit, pushes the count label and
        // settings button to the right of add, delete and edit.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
        										 .addGroup(layout.createSequentialGroup()
        										 .addContainerGap()
        										 .addGroup(layout.createParallelGroup(Alignment.LEADING)
        										 .addComponent(this.scrollPane, -2, 0, 32767)
        	                            			 .addGroup(layout.createSequentialGroup()
        	                            				 .addComponent(this.addButton, -2, 31, -2)
        	                            				 .addPreferredGap(ComponentPlacement.RELATED)
        	                            				 .addComponent(this.deleteButton, -2, 32, -2)
        	                            				 .addPreferredGap(ComponentPlacement.RELATED)
        	                        				 .addComponent(this.editButton, -2, 31, -2)
        	                        				 .addPreferredGap(ComponentPlacement.RELATED, 465, 32767)
        	                        				 .addComponent(this.countLabel)
        	                        				 .addPreferredGap(ComponentPlacement.UNRELATED)
        	                        				 .addComponent(this.settingsButton, -2, 32, -2)))
        	                    				 .addContainerGap()));
        // Vertically the 30-pixel buttons and the label form one top row, followed by an unrelated
        // gap and then the scroll pane, which prefers 316 pixels and takes any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    								.addContainerGap()
                    								.addGroup(layout.createParallelGroup(Alignment.LEADING)
                    								.addComponent(this.addButton, -2, 30, -2)
                    								.addComponent(this.editButton, -2, 30, -2)
                    								.addComponent(this.deleteButton, -2, 30, -2)
                    								.addComponent(this.settingsButton)
                    								.addComponent(this.countLabel, GroupLayout.Alignment.TRAILING))
                    								.addPreferredGap(ComponentPlacement.UNRELATED)
                    								.addComponent(this.scrollPane, -1, 316, 32767)
                    								.addContainerGap()));
        
        this.controller = controller;
        this.editPanel = editPanel;
        this.row = row;
        	
        // Written to the shared static field, so the last panel built decides the caption that all
        // instances see.
        caption = this.controller.s("diagnostiken");
        
		// Because the manager lives only in this local variable, the panel keeps no reference to
		// it once the constructor returns; anything after that goes through what setup wired onto
		// the widgets.
		DiagnostikenListManager listManager = new DiagnostikenListManager(this.controller, patId);
		listManager.setup(this.table, this.addButton, this.deleteButton, this.editButton, this.settingsButton, this.countLabel);
    }
    
    /**
     * Widgets created at the start of the constructor, laid out here and then passed to the
     * manager's setup.
     */
    private JButton addButton;
    private JButton deleteButton;
    private JButton editButton;
    private JLabel countLabel;
    private JButton settingsButton;
    private JTable table;
    private JScrollPane scrollPane;
}

/*
 * Builds a five-column status bar under a parent composite and keeps one label per column: command
 * description, application-specific text, zoom level, current object and cursor position. The
 * constructor stores the owning view and runs create(), which lays out the labels and then fills
 * them with initial values read through MainFrameView's control chain. Each public display method
 * rewrites one label only. Fonts belong to this object: one label font shared by all five labels
 * and a replaceable application-specific font, both released in dispose().
 */
package com.elnerix.flowchart.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class StatusBarView
{

        //------------------------------------------------
        // Fields
        //------------------------------------------------

        //
        // Owning view and status bar labels
        //
        private MainFrameView m_MainFrameView;

        /**
         * Label fields listed in the left-to-right column order in which create() builds them.
         */
        private Label     m_labelCommandDescription;
        private Label     m_labelApplicationSpecific;
        private Label     m_labelZoomLevel;
        private Label     m_labelCurrentObject;
        private Label     m_labelCursorPosition;

        /**
         * Single font set on all five labels in create(); disposing it while the labels still show
         * would leave them using a released resource.
         */
        private Font       fontLabel;
        /**
         * Stays null until the first setStatusBarApplicationSpecificText call, then holds the font
         * currently set on the application-specific label.
         */
        private Font       fontApplicationSpecific;

        //
        // Status bar informations
        //
        private String m_strCommandDescription;

        /**
         * Width hints in pixels given to GridData; the command description column has no hint and
         * takes the leftover width.
         */
        private static final int ZOOM_LEVEL_WIDTH = 70;
        private static final int CURRENT_OBJECT_WIDTH = 140;
        private static final int CURSOR_POSITION_WIDTH = 80;
        private static final int APPLICATION_SPECIFIC_WIDTH = 70;

        //
        // Constructor
        //
        public StatusBarView( MainFrameView mainFrameView, Composite parentComposite )
        {
                // Must be assigned before create(), because create() ends by calling display
                // methods that dereference m_MainFrameView.
                m_MainFrameView = mainFrameView;
                create( parentComposite );
        }

        // ------------------------
        // functions that process
        // ------------------------

        //
        //  Routine: displayDefaultDetailedDescription()
        //
        //  Displays a default detailed description on the status bar.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displayDefaultDetailedDescription()
        {
                // A non-null status message in the settings always wins over the built-in
                // defaults.
                String sStatusMessage = m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                .getFlowchartSettings().getStatusMessage();
                // With no message set, the text shows UI enablement: "Ready" when the flowchart UI
                // is enabled, "Disabled" otherwise.
                if ( sStatusMessage == null )
                {
                        if ( m_MainFrameView.getMainFrameControl().getFlowchartControl().getFlowchartSettings()
                                        .isEnableFlowchartUI() )
                        {
                                displayDetailedDescription( "Ready" );
                        }
                        else
                        {
                                displayDetailedDescription( "Disabled" );
                        }
                }
                else
                {
                        displayDetailedDescription( sStatusMessage );
                }
        }

        //
        //  Routine: displayDetailedDescription()
        //
        //  Displays a detailed description for the selected command
        //  on the status bar.
        //
        //  Parameters:
        //
        //          strText: string to be displayed
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displayDetailedDescription( String strText )
        {
                // Memorize the detailed description string
                m_strCommandDescription = strText;

                // SWT Label.setText rejects null, so a null description is stored and shown as an
                // empty string.
                if ( m_strCommandDescription == null )
                {
                        m_strCommandDescription = "";
                }
                m_labelCommandDescription.setText( m_strCommandDescription );

        }// displayDetailedDescription

        //
        //  Routine: setStatusBarApplicationSpecificText()
        //
        //  Sets a specific application text on the status bar.
        //
        //  Parameters:
        //
        //          strText: string to be displayed
        //
        //          fontStyle: style to used for the font.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void setStatusBarApplicationSpecificText( String strText, int fontStyle )
        {
                // Same null guard as the description label, since setText does not accept null.
                if ( strText == null )
                {
                        strText = "";
                }

                m_labelApplicationSpecific.setText( strText );
                // FontStyle takes SWT style bits such as SWT.NORMAL, SWT.BOLD or SWT.ITALIC.
                // The previous font is released once the label no longer uses it.
                Font fontPrevious = fontApplicationSpecific;
                // A new 8-point font is built on every call with the caller's style, even if the
                // style is unchanged.
                fontApplicationSpecific = new Font( Display.getCurrent(), "Tahoma", 8, fontStyle );
                // The new font is set before the old one is disposed, so the label never points at
                // a released font.
                m_labelApplicationSpecific.setFont( fontApplicationSpecific );
                // Null only on the first call, when no application-specific font has been created
                // yet.
                if ( fontPrevious != null )
                {
                        fontPrevious.dispose();
                }
        }

        //
        //  Routine: displayZoomLevel()
        //
        //  Displays the current zoom level.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displayZoomLevel()
        {
                // Display.getCurrent() is null off the UI thread, so a call from another thread
                // leaves the zoom label unchanged instead of touching the widget.
                if ( Display.getCurrent() != null )
                        m_labelZoomLevel.setText( m_MainFrameView.getMainFrameControl().getFlowchartControl()
                                        .getFlowchartSettings().getStringZoomLevel() );

        }

        //
        //  Routine: displaySelectedApplicationCommand()
        //
        //  Displays the name of the selected application command.
        //
        //  Parameters:
        //
        //          strText: The description of the selected Application.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displaySelectedApplicationCommand( String strText )
        {
                // Unlike the description setters there is no null guard here, so strText is passed
                // to setText as given.
                m_labelCurrentObject.setText( strText );
        }

        //
        //  Routine: displayCursorPosition()
        //
        //  Displays the cursor position in rule units.
        //
        //  Parameters:
        //
        //          x: the absolute x position of the cursor.
        //
        //          y: the absolute y position of the cursor.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void displayCursorPosition( int x, int y )
        {
                // Shows the values exactly as passed, with no unit conversion; for example x = 120
                // and y = 45 display as "120, 45".
                String strText = x + ", " + y;
                m_labelCursorPosition.setText( strText );
        }

        //------------------------------------------------
        // Construction
        //------------------------------------------------

        private void create( Composite parentComposite )
        {
                //
                // Local
                //
                Composite compositeStatusBar = new Composite( parentComposite, SWT.NONE );
                GridLayout gridLayout = null;
                GridData gridData = null;

                //
                // Set layout
                //
                gridLayout = new GridLayout();
                // Five columns, one per label, filled in creation order.
                gridLayout.numColumns = 5;
                // Zero margins and spacing make the bordered labels sit edge to edge with no gaps.
                gridLayout.marginWidth = 0;
                gridLayout.marginHeight = 0;
                gridLayout.horizontalSpacing = 0;
                gridLayout.verticalSpacing = 0;
                compositeStatusBar.setLayout( gridLayout );
                gridData = new GridData();
                // The status bar composite fills and grows with its cell, which assumes the parent
                // uses a GridLayout.
                gridData.grabExcessVerticalSpace = true;
                gridData.verticalAlignment = GridData.FILL;
                gridData.grabExcessHorizontalSpace = true;
                gridData.horizontalAlignment = GridData.FILL;
                compositeStatusBar.setLayoutData( gridData );

                //
                // Create labels
                //

                fontLabel = new Font( Display.getCurrent(), "Tahoma", 8, SWT.NONE );

                // Creation order sets column position: description, application-specific, zoom,
                // current object, cursor position.
                m_labelCommandDescription = new Label( compositeStatusBar, SWT.BORDER );
                m_labelCommandDescription.setFont( fontLabel );

                m_labelApplicationSpecific = new Label( compositeStatusBar, SWT.BORDER );
                m_labelApplicationSpecific.setFont( fontLabel );

                m_labelZoomLevel = new Label( compositeStatusBar, SWT.BORDER );
                m_labelZoomLevel.setFont( fontLabel );

                m_labelCurrentObject = new Label( compositeStatusBar, SWT.BORDER );
                m_labelCurrentObject.setFont( fontLabel );

                m_labelCursorPosition = new Label( compositeStatusBar, SWT.BORDER );
                m_labelCursorPosition.setFont( fontLabel );

                //
                // Define the dimensions
                //
                gridData = new GridData();
                // Grabbing excess horizontal space lets the description column stretch when the
                // window widens.
                gridData.grabExcessHorizontalSpace = true;
                gridData.horizontalAlignment = GridData.FILL;
                gridData.grabExcessVerticalSpace = true;
                gridData.verticalAlignment = GridData.FILL;
                m_labelCommandDescription.setLayoutData( gridData );
                gridData = new GridData();
                // The application-specific column also grabs excess width, so extra space is
                // shared between the first two columns.
                gridData.grabExcessHorizontalSpace = true;
                gridData.horizontalAlignment = GridData.FILL;
                gridData.grabExcessVerticalSpace = true;
                gridData.verticalAlignment = GridData.FILL;

                // Preferred width only; because this column also grabs excess space it can grow
                // past 70 pixels.
                gridData.widthHint = APPLICATION_SPECIFIC_WIDTH;

                m_labelApplicationSpecific.setLayoutData( gridData );
                gridData = new GridData();
                // The last three columns fill vertically but do not grab horizontal space, so they
                // stay near their width hints.
                gridData.grabExcessVerticalSpace = true;
                gridData.verticalAlignment = GridData.FILL;
                gridData.widthHint = ZOOM_LEVEL_WIDTH;
                m_labelZoomLevel.setLayoutData( gridData );
                gridData = new GridData();
                gridData.grabExcessVerticalSpace = true;
                gridData.verticalAlignment = GridData.FILL;
                gridData.widthHint = CURRENT_OBJECT_WIDTH;
                m_labelCurrentObject.setLayoutData( gridData );
                gridData = new GridData();
                gridData.grabExcessVerticalSpace = true;
                gridData.verticalAlignment = GridData.FILL;
                gridData.widthHint = CURSOR_POSITION_WIDTH;
                m_labelCursorPosition.setLayoutData( gridData );

                //
                // Display the default status
                //
                displayDefaultDetailedDescription();
                // Initial values are written only after every label exists, since each display
                // method dereferences its label field.
                displayZoomLevel();
                // The current-object column starts with the toolbar's selected application command
                // name.
                displaySelectedApplicationCommand( m_MainFrameView.getMainFrameControl()
                                .getToolbarApplicationControl().getSelectedApplicationCommandName() );
                // The cursor label starts at "0, 0" until the first position update.
                displayCursorPosition( 0, 0 );

        }

        /**
         * Routine: dispose()
         *
         * Dispose obtained system resources.
         */
        public void dispose()
        {
                // Releases the shared label font created in create() and the last
                // application-specific font.
                fontLabel.dispose();
                // Null when the application-specific text was never set, in which case only the
                // shared label font is released.
                if ( fontApplicationSpecific != null )
                {
                        fontApplicationSpecific.dispose();
                }
        }

        //
        //  Routine: getMainFrameView()
        //
        //  This routine returns the MainFrameView.
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_MainFrameView
        //
        public MainFrameView getMainFrameView()
        {
                return m_MainFrameView;
        }
}

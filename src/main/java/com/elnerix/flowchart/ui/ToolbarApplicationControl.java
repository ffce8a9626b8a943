package com.elnerix.flowchart.ui;

//******************************************************************************
//
// Description:
//      Implement the toolbar's application command selection; the status bar
//      shows the name of the selected command.
//
//******************************************************************************
public class ToolbarApplicationControl
{
        //
        //  Variable:  m_strSelectedApplicationCommandName
        //
        //  The name of the selected application command, empty when none is selected.
        //
        private String m_strSelectedApplicationCommandName;

        //
        //  Routine: ToolbarApplicationControl()
        //
        //  Initialize the object.
        //
        //  Parameters:
        //
        //          strSelectedApplicationCommandName: the selected command's name, null when none.
        //
        //  Returns:
        //
        //          N/A.
        //
        public ToolbarApplicationControl( String strSelectedApplicationCommandName )
        {
                // SWT Label.setText rejects null, so no selection is kept as an empty name.
                m_strSelectedApplicationCommandName = ( strSelectedApplicationCommandName == null ) ? ""
                                : strSelectedApplicationCommandName;
        }

        //
        //  Routine: getSelectedApplicationCommandName()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_strSelectedApplicationCommandName, never null.
        //
        public String getSelectedApplicationCommandName()
        {
                return m_strSelectedApplicationCommandName;
        }
}

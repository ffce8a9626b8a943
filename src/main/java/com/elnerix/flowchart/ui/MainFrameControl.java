package com.elnerix.flowchart.ui;

import org.eclipse.swt.events.MouseEvent;

//******************************************************************************
//
// Description:
//      Implement the main frame's controller: it holds the flowchart and
//      toolbar controls and hands the cursor position on to the main frame view.
//
//******************************************************************************
public class MainFrameControl
{
        //
        //  Variable:  m_FlowchartControl
        //
        //  The control of the chart's zoom and scroll.
        //
        private FlowchartControl          m_FlowchartControl;

        //
        //  Variable:  m_ToolbarApplicationControl
        //
        //  The control of the toolbar's application commands.
        //
        private ToolbarApplicationControl m_ToolbarApplicationControl;

        //
        //  Variable:  m_MainFrameView
        //
        //  The main frame view that shows the cursor position.
        //
        private MainFrameView             m_MainFrameView;

        //
        //  Routine: MainFrameControl()
        //
        //  Initialize the object.
        //
        //  Parameters:
        //
        //          flowchartControl: the FlowchartControl object.
        //
        //          toolbarApplicationControl: the ToolbarApplicationControl object.
        //
        //  Returns:
        //
        //          N/A.
        //
        public MainFrameControl( FlowchartControl flowchartControl, ToolbarApplicationControl toolbarApplicationControl )
        {
                m_FlowchartControl = flowchartControl;
                m_ToolbarApplicationControl = toolbarApplicationControl;
        }

        //
        //  Routine: onMouseMove()
        //
        //  Show the cursor position on the rulers and the status bar.
        //
        //  Parameters:
        //
        //          e: Mouse event object, in unzoomed chart units.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void onMouseMove( MouseEvent e )
        {
                m_MainFrameView.displayCursorPosition( e.x, e.y );
        }

        //
        //  Routine: setMainFrameView()
        //
        //  Parameters:
        //
        //          mainFrameView: the MainFrameView object.
        //
        //  Returns:
        //
        //          N/A.
        //
        public void setMainFrameView( MainFrameView mainFrameView )
        {
                m_MainFrameView = mainFrameView;
        }

        //
        //  Routine: getFlowchartControl()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_FlowchartControl
        //
        public FlowchartControl getFlowchartControl()
        {
                return m_FlowchartControl;
        }

        //
        //  Routine: getToolbarApplicationControl()
        //
        //  Parameters:
        //
        //          N/A.
        //
        //  Returns:
        //
        //          m_ToolbarApplicationControl
        //
        public ToolbarApplicationControl getToolbarApplicationControl()
        {
                return m_ToolbarApplicationControl;
        }
}

/*
 * Builds the ASI wizard's one configuration page from five titled group panels nested in an outer
 * panel. The groups cover device family, Rx/Tx direction, transceiver/protocol choice, soft-logic
 * transceiver type and starting channel. Each control is bound by parameter name to a string from
 * AsiEnum, and each group panel is finished before it is nested. The outer panel is finished last,
 * registered under the page heading, the summary and simulation pages are switched on, and the
 * base class init runs after all of that.
 */
package com.torrazo.megawizard.asi;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.MWItem;
import com.torrazo.megawizard2.view.MWButtonGroup;
import com.torrazo.megawizard2.view.MWDevicefamilySelector;
import com.torrazo.megawizard2.view.MWPanel;

public class MWGUIASI extends MWGUIBaseClass {
   public void init(IModule m_module)  {

      MWPanel myPanel1 = new MWPanel();
      
      MWPanel myPanel1_inner1 = new MWPanel(AsiEnum.PAGE1_GROUP1_LABEL.toString());
      // Each group panel starts with the same addSpacer(440, 0) call, and the dynamic texts below
      // also use 440 as their upper size.
      myPanel1_inner1.addSpacer(440, 0);      
      // The following presents a device family selector limited to the listed families
      MWDevicefamilySelector mydevcombo = new MWDevicefamilySelector(this, "Arria GX, Arria II GX, Arria II GZ, Cyclone,Cyclone II,Cyclone III,Cyclone III LS,Cyclone IV GX,Stratix,Stratix GX,Stratix II,Stratix II GX,Stratix III, Stratix IV");
      myPanel1_inner1.add(mydevcombo,AsiEnum.DEVICE_FAMILY_LABEL.toString());
      myPanel1_inner1.finish(5);
      myPanel1.addNestedPanel(myPanel1_inner1);
      
      MWPanel myPanel1_inner2 = new MWPanel(AsiEnum.PAGE1_GROUP2_LABEL.toString());
      myPanel1_inner2.addSpacer(440, 0);      
      /**********************************************************************/
      /*   Add the radio buttons                                            */
      /**********************************************************************/
      myPanel1_inner2.beginRowsBlock();
      // need to specify the parameter name for button group
      MWButtonGroup btnGrpDir = new MWButtonGroup(AsiEnum.DIRECTION_PARAM.toString());
      // The first string is the visible label and the second is the value stored when this button
      // is chosen.
      myPanel1_inner2.addRadioButton(AsiEnum.DIRECTION_LABEL1.toString()  , AsiEnum.DIRECTION_LABEL1_VALUE.toString()  , btnGrpDir);
      myPanel1_inner2.addRadioButton(AsiEnum.DIRECTION_LABEL2.toString()  , AsiEnum.DIRECTION_LABEL2_VALUE.toString()  , btnGrpDir);
      myPanel1_inner2.endBlock();
      myPanel1_inner2.finish(5);
      myPanel1.addNestedPanel(myPanel1_inner2);
      
      // panel 3 includes the selection for protocol
      MWPanel myPanel1_inner3 = new MWPanel(AsiEnum.PAGE1_GROUP3_LABEL.toString());
      myPanel1_inner3.addSpacer(440, 0);
      // The three protocol buttons store "0", "2" and "1" in serdes_protocol_select, in the order
      // they are added.
      MWButtonGroup btnGrpXCVR = new MWButtonGroup(AsiEnum.XCVR_PROTOCOL_PARAM.toString());
      myPanel1_inner3.addRadioButton(AsiEnum.XCVR_PROTOCOL_LABEL1.toString(), AsiEnum.XCVR_PROTOCOL_LABEL1_VALUE.toString(), btnGrpXCVR);
      myPanel1_inner3.addRadioButton(AsiEnum.XCVR_PROTOCOL_LABEL2.toString(), AsiEnum.XCVR_PROTOCOL_LABEL2_VALUE.toString(), btnGrpXCVR);
      myPanel1_inner3.addRadioButton(AsiEnum.XCVR_PROTOCOL_LABEL3.toString(), AsiEnum.XCVR_PROTOCOL_LABEL3_VALUE.toString(), btnGrpXCVR);
      myPanel1_inner3.finish(5);
      myPanel1.addNestedPanel(myPanel1_inner3);

      // panel 4 includes the selection for transceiver type
      MWPanel myPanel1_inner4 = new MWPanel(AsiEnum.PAGE1_GROUP4_LABEL.toString());
      myPanel1_inner4.addSpacer(440, 0);
      // The check box is bound to the soft_logic parameter, not to its label.
      myPanel1_inner4.addCheckBox(AsiEnum.XCVR_TYPE_LABEL.toString(), AsiEnum.XCVR_TYPE_PARAM.toString());
      myPanel1_inner4.finish(5);
      myPanel1.addNestedPanel(myPanel1_inner4);
      
      MWPanel myPanel1_inner5 = new MWPanel(AsiEnum.PAGE1_GROUP5_LABEL.toString());
      myPanel1_inner5.addSpacer(440, 0);      
      // Only the label and the starting_channel_number parameter are given here; no items are
      // listed.
      myPanel1_inner5.addComboBox("Starting channel number",  "starting_channel_number");
      myPanel1_inner5.addSpacer(440,10);
      // These two dynamic text items are keyed by starting_channel_text_0 and _1 and are sized
      // from 350 to 440 wide at 15 high.
      MWItem txt1 = myPanel1_inner5.addDynamicText("starting_channel_text_0");
      txt1.setSizeRange(350, 15,440, 15);
      MWItem txt2 = myPanel1_inner5.addDynamicText("starting_channel_text_1");
      txt2.setSizeRange(350, 15,440, 15);
      myPanel1_inner5.addSpacer(440,10);
      myPanel1_inner5.finish(5);
      myPanel1.addNestedPanel(myPanel1_inner5);

      // The outer panel is finished only after all five groups are nested in it.
      myPanel1.finish(5);
      
      addPanel(AsiEnum.PAGE1_HEADING.toString(), myPanel1);

      enableSummaryPage(true);
      enableMegacoreSimulationPage(true);
      // The base init is called last, after the page and the options above are set.
      super.init(m_module);
   }
}

/*
 * Holds the fixed strings for the ASI wizard page: group headings, option labels, the parameter
 * names the controls bind to, the values each choice stores, and message texts. Each constant
 * keeps one string, and toString returns that string, so callers such as MWGUIASI get the text
 * directly. A *_LABEL constant is what the user sees, and its matching *_VALUE constant is what
 * goes into the parameter named by the related *_PARAM constant.
 */
package com.torrazo.megawizard.asi;

/** Display labels, parameter names and messages used by the ASI MegaWizard.
*/
enum AsiEnum
{
   PAGE1_HEADING                 ("ASI MegaCore Configuration"),
   PAGE1_GROUP1_LABEL            ("Device Selection"),
   /**
    * The *_PARAM strings are parameter names, not display text, so changing one changes which
    * parameter a control writes.
    */
   DEVICE_FAMILY_PARAM           ("devicefamily"),
   DEVICE_FAMILY_LABEL           ("Currently selected device family"),
   PAGE1_GROUP2_LABEL            ("Interface Type"),
   DIRECTION_PARAM               ("direction"),
   DIRECTION_LABEL1              ("Receiver"),
   /**
    * "Rx" and "Tx" are the two values a direction choice can store.
    */
   DIRECTION_LABEL1_VALUE        ("Rx"),
   DIRECTION_LABEL2              ("Transmitter"),
   DIRECTION_LABEL2_VALUE        ("Tx"),
   PAGE1_GROUP3_LABEL            ("Transceiver and Protocol"),
   XCVR_PROTOCOL_PARAM           ("serdes_protocol_select"),
   XCVR_PROTOCOL_LABEL1          ("Generate transceiver and protocol blocks"),
   /**
    * The protocol values do not follow the label order: "transceiver only" stores "2" and
    * "protocol only" stores "1".
    */
   XCVR_PROTOCOL_LABEL1_VALUE    ("0"),
   XCVR_PROTOCOL_LABEL2          ("Generate transceiver only"),
   XCVR_PROTOCOL_LABEL2_VALUE    ("2"),
   XCVR_PROTOCOL_LABEL3          ("Generate protocol block only"),
   XCVR_PROTOCOL_LABEL3_VALUE    ("1"),
   PAGE1_GROUP4_LABEL            ("Transceiver Type"),
   XCVR_TYPE_LABEL               ("Use soft logic for transceiver"),
   XCVR_TYPE_PARAM               ("soft_logic"),
   PAGE1_GROUP5_LABEL            ("Starting Channel Number"),
   MSG_NO_PLL                    ("No PLLs required for protocol only mode"),
   MSG_NO_XCVR                   ("No transceiver required for protocol only mode"),
   MSG_NOT_GX                    ("Transceiver Type option is only available for Stratix GX, Stratix II GX, Arria GX, Stratix IV or Arria II GX devices"),
   MSG_SIV_SUPPORT               ("ASI Megacore function has preliminary support for Stratix IV devices"),
   MSG_ARRIAII_SUPPORT           ("ASI Megacore function has preliminary support for Arria II GX devices"),
   MSG_ARRIAIIGZ_SUPPORT         ("ASI Megacore function has preliminary support for Arria II GZ devices"),
   MSG_CIIILS_SUPPORT            ("ASI Megacore function has preliminary support for Cyclone III LS devices"),
   MSG_CIIIGX_SUPPORT            ("ASI Megacore function has preliminary support for Cyclone IV GX devices"),
   /**
    * MSG_SIV_GXB_SUPPORT and MSG_ARRIAII_GXB_SUPPORT carry identical text.
    */
   MSG_SIV_GXB_SUPPORT           ("This configuration requires that the selected device has transceivers. See the ASI user guide for more information"),
   MSG_ARRIAII_GXB_SUPPORT       ("This configuration requires that the selected device has transceivers. See the ASI user guide for more information"),
   /**
    * A lone semicolon ends the constant list; Java accepts the trailing comma before it.
    */
   ;

	private String text;

	private AsiEnum( String text ){
       this.text = text;
	}

	/**
	 * The override returns the stored text, so toString gives the label while name() still gives
	 * the constant's identifier.
	 */
	@Override public String toString()
	{
       return text;
	}
}

package sollenex.znidae.role.guardsv;

public final class R {

    public static final class attr {
        public static final int a=0x7f010001;
        public static final int myImage=0x7f010002;
        public static final int textColor=0x7f010000;
        public static final int tips=0x7f010003;
        public static final int background=0x7f010008;
        public static final int IntPercent=0x7f010007;
        public static final int name=0x7f010004;
        public static final int seekH=0x7f010006;
        public static final int seekImage0=0x7f010009;
        public static final int seekImage1=0x7f01000a;
        public static final int seekImage2=0x7f01000b;
        public static final int seekW=0x7f010005;
    }
    public static final class anim {
        public static final int alphain=0x7f040000;
        public static final int edit=0x7f040001;
        public static final int load_music_anim=0x7f040002;
        public static final int neworopen=0x7f040003;
        public static final int push_left_in=0x7f040004;
        public static final int push_left_out=0x7f040005;
        public static final int push_right_in=0x7f040006;
        public static final int push_right_out=0x7f040007;
        public static final int seek_appear=0x7f040008;
    }
    public static final class array {
        public static final int about_msg=0x7f060038;
        public static final int about_tit=0x7f060037;
        public static final int b_Unknown=0x7f06002c;
        public static final int b_cancel=0x7f06002b;
        public static final int b_down=0x7f06002a;
        public static final int b_flush=0x7f060029;
        public static final int b_goback=0x7f060028;
        public static final int creatMsg_0=0x7f06002e;
        public static final int creatMsg_1=0x7f06002f;
        public static final int creatMsg_2=0x7f060030;
        public static final int edit_help_tile_0=0x7f060007;
        public static final int edit_help_tile_1=0x7f060006;
        public static final int edit_help_tile_2=0x7f060008;
        public static final int fileEndingAudio=0x7f060001;
        public static final int fileEndingImage=0x7f060000;
        public static final int fileEndingSave=0x7f060002;
        public static final int game_help_0=0x7f06000d;
        public static final int game_help_1=0x7f06000c;
        public static final int game_help_2=0x7f06000e;
        public static final int game_help_tile_0=0x7f06000a;
        public static final int game_help_tile_1=0x7f060009;
        public static final int game_help_tile_2=0x7f06000b;
        public static final int item_name_0_0=0x7f060033;
        public static final int item_name_0_1=0x7f060031;
        public static final int item_name_0_2=0x7f060035;
        public static final int item_name_1_0=0x7f060034;
        public static final int item_name_1_1=0x7f060032;
        public static final int item_name_1_2=0x7f060036;
        public static final int languageVersion=0x7f060039;
        public static final int levels_0=0x7f060004;
        public static final int levels_1=0x7f060003;
        public static final int levels_2=0x7f060005;
        public static final int list_adapter_key=0x7f06000f;
        public static final int load_=0x7f06002d;
        public static final int musictype_0=0x7f060011;
        public static final int musictype_1=0x7f060010;
        public static final int musictype_2=0x7f060012;
        public static final int s_0x00=0x7f060014;
        public static final int s_0x01=0x7f060015;
        public static final int s_0x02=0x7f060016;
        public static final int s_0x03=0x7f060017;
        public static final int s_0x04=0x7f060018;
        public static final int s_0x05=0x7f060019;
        public static final int s_0x06=0x7f06001a;
        public static final int s_0x07=0x7f06001b;
        public static final int s_0x08=0x7f06001c;
        public static final int s_0x09=0x7f06001d;
        public static final int s_0x0a=0x7f06001e;
        public static final int s_0x0b=0x7f06001f;
        public static final int s_0x0c=0x7f060020;
        public static final int s_0x0d=0x7f060021;
        public static final int s_0x0e=0x7f060022;
        public static final int s_0x0f=0x7f060023;
        public static final int s_0x10=0x7f060024;
        public static final int s_0x11=0x7f060025;
        public static final int s_0x12=0x7f060026;
        public static final int s_0x13=0x7f060027;
        public static final int suffix=0x7f060013;
    }
    public static final class color {
        public static final int _hei=0x7f080005;
        public static final int _huang=0x7f080007;
        public static final int _hui=0x7f080002;
        public static final int _hui1=0x7f080008;
        public static final int _lan=0x7f080004;
        public static final int black=0x7f080001;
        public static final int moren_color=0x7f080003;
        public static final int none=0x7f080000;
        public static final int red=0x7f080006;
    }
    public static final class drawable {
        public static final int a0000=0x7f020000;
        public static final int btn_dropdown=0x7f020001;
        public static final int dialog_bnt_1=0x7f020002;
        public static final int dialog_bnt_2=0x7f020003;
        public static final int dialog_bnt_3=0x7f020004;
        public static final int dialog_but=0x7f020005;
        public static final int divider_horizontal_dark=0x7f020006;
        public static final int divider_horizontal_textfield=0x7f020007;
        public static final int edit_audio=0x7f020008;
        public static final int edit_b1=0x7f020009;
        public static final int edit_b10=0x7f02000a;
        public static final int edit_b11=0x7f02000b;
        public static final int edit_b12=0x7f02000c;
        public static final int edit_b2=0x7f02000d;
        public static final int edit_b20=0x7f02000e;
        public static final int edit_b21=0x7f02000f;
        public static final int edit_b3=0x7f020010;
        public static final int edit_b4=0x7f020011;
        public static final int edit_b5=0x7f020012;
        public static final int edit_b6=0x7f020013;
        public static final int edit_b7=0x7f020014;
        public static final int edit_b8=0x7f020015;
        public static final int edit_b9=0x7f020016;
        public static final int edit_btn_back_one=0x7f020017;
        public static final int edit_btn_down=0x7f020018;
        public static final int edit_btn_left=0x7f020019;
        public static final int edit_btn_pause=0x7f02001a;
        public static final int edit_btn_play=0x7f02001b;
        public static final int edit_btn_radio0_0=0x7f02001c;
        public static final int edit_btn_radio0_1=0x7f02001d;
        public static final int edit_btn_radio0_2=0x7f02001e;
        public static final int edit_btn_radio1_0=0x7f02001f;
        public static final int edit_btn_radio1_1=0x7f020020;
        public static final int edit_btn_radio1_2=0x7f020021;
        public static final int edit_btn_radio2_0=0x7f020022;
        public static final int edit_btn_radio2_1=0x7f020023;
        public static final int edit_btn_radio2_2=0x7f020024;
        public static final int edit_btn_radio3_0=0x7f020025;
        public static final int edit_btn_radio3_1=0x7f020026;
        public static final int edit_btn_radio3_2=0x7f020027;
        public static final int edit_btn_radio4_0=0x7f020028;
        public static final int edit_btn_radio4_1=0x7f020029;
        public static final int edit_btn_radio4_2=0x7f02002a;
        public static final int edit_btn_right=0x7f02002b;
        public static final int edit_btn_setting=0x7f02002c;
        public static final int edit_btn_up=0x7f02002d;
        public static final int edit_c10=0x7f02002e;
        public static final int edit_c11=0x7f02002f;
        public static final int edit_c12=0x7f020030;
        public static final int edit_first_progress=0x7f020031;
        public static final int edit_folder=0x7f020032;
        public static final int edit_listview_selector=0x7f020033;
        public static final int edit_modify_face=0x7f020034;
        public static final int edit_note=0x7f020035;
        public static final int edit_note3=0x7f020036;
        public static final int edit_note3_=0x7f020037;
        public static final int edit_note_=0x7f020038;
        public static final int edit_pop_item=0x7f020039;
        public static final int edit_pop_item3=0x7f02003a;
        public static final int edit_pop_item_del=0x7f02003b;
        public static final int edit_pop_texiao1=0x7f02003c;
        public static final int edit_popup_delete=0x7f02003d;
        public static final int edit_popup_delete_=0x7f02003e;
        public static final int edit_project=0x7f02003f;
        public static final int edit_radio_off0_0=0x7f020040;
        public static final int edit_radio_off0_1=0x7f020041;
        public static final int edit_radio_off0_2=0x7f020042;
        public static final int edit_radio_off1_0=0x7f020043;
        public static final int edit_radio_off1_1=0x7f020044;
        public static final int edit_radio_off1_2=0x7f020045;
        public static final int edit_radio_off2_0=0x7f020046;
        public static final int edit_radio_off2_1=0x7f020047;
        public static final int edit_radio_off2_2=0x7f020048;
        public static final int edit_radio_off3_0=0x7f020049;
        public static final int edit_radio_off3_1=0x7f02004a;
        public static final int edit_radio_off3_2=0x7f02004b;
        public static final int edit_radio_off4_0=0x7f02004c;
        public static final int edit_radio_off4_1=0x7f02004d;
        public static final int edit_radio_off4_2=0x7f02004e;
        public static final int edit_radio_on0_0=0x7f02004f;
        public static final int edit_radio_on0_1=0x7f020050;
        public static final int edit_radio_on0_2=0x7f020051;
        public static final int edit_radio_on1_0=0x7f020052;
        public static final int edit_radio_on1_1=0x7f020053;
        public static final int edit_radio_on1_2=0x7f020054;
        public static final int edit_radio_on2_0=0x7f020055;
        public static final int edit_radio_on2_1=0x7f020056;
        public static final int edit_radio_on2_2=0x7f020057;
        public static final int edit_radio_on3_0=0x7f020058;
        public static final int edit_radio_on3_1=0x7f020059;
        public static final int edit_radio_on3_2=0x7f02005a;
        public static final int edit_radio_on4_0=0x7f02005b;
        public static final int edit_radio_on4_1=0x7f02005c;
        public static final int edit_radio_on4_2=0x7f02005d;
        public static final int edit_second_progress=0x7f02005e;
        public static final int edit_seek_thumb=0x7f02005f;
        public static final int edit_seekbar_style=0x7f020060;
        public static final int edit_spinner_normal=0x7f020061;
        public static final int edit_spinner_pressed=0x7f020062;
        public static final int edit_texiao_1=0x7f020063;
        public static final int edit_texiao_2=0x7f020064;
        public static final int edit_texiaoa=0x7f020065;
        public static final int edit_texiaob=0x7f020066;
        public static final int edit_text=0x7f020067;
        public static final int edit_tx01=0x7f020068;
        public static final int edit_tx02=0x7f020069;
        public static final int edit_tx03=0x7f02006a;
        public static final int edit_tx04=0x7f02006b;
        public static final int edit_uponelevel=0x7f02006c;
        public static final int exp_list=0x7f02006d;
        public static final int expander_group=0x7f02006e;
        public static final int expander_ic_maximized=0x7f02006f;
        public static final int expander_ic_minimized=0x7f020070;
        public static final int help_00=0x7f020071;
        public static final int help_01=0x7f020072;
        public static final int help_02=0x7f020073;
        public static final int help_03=0x7f020074;
        public static final int help_04=0x7f020075;
        public static final int help_05=0x7f020076;
        public static final int home_btn_bg=0x7f020077;
        public static final int home_btn_bg_d=0x7f020078;
        public static final int home_btn_bg_null=0x7f020079;
        public static final int home_btn_bg_s=0x7f02007a;
        public static final int ic_menu_help=0x7f02007b;
        public static final int ic_menu_help1=0x7f02007c;
        public static final int ic_menu_help2=0x7f02007d;
        public static final int icon=0x7f02007e;
        public static final int k006=0x7f02007f;
        public static final int k007=0x7f020080;
        public static final int listview_selector=0x7f020081;
        public static final int maintab_toolbar_bg=0x7f020082;
        public static final int me_about_=0x7f020083;
        public static final int me_back=0x7f020084;
        public static final int me_back1=0x7f020085;
        public static final int me_edit_=0x7f020086;
        public static final int me_help_=0x7f020087;
        public static final int me_play_=0x7f020088;
        public static final int me_set_=0x7f020089;
        public static final int software=0x7f02008a;
        public static final int text_bk0=0x7f02008b;
        public static final int text_bk1=0x7f02008c;
        public static final int ui_a16=0x7f02008d;
        public static final int ui_a16_a17_selector=0x7f02008e;
        public static final int ui_a17=0x7f02008f;
        public static final int ui_background=0x7f020090;
        public static final int ui_danghangtiao=0x7f020091;
        public static final int ui_download=0x7f020092;
        public static final int ui_fenge=0x7f020093;
        public static final int ui_g001_0=0x7f020094;
        public static final int ui_g001_1=0x7f020095;
        public static final int ui_g001_2=0x7f020096;
        public static final int ui_g002_0=0x7f020097;
        public static final int ui_g002_1=0x7f020098;
        public static final int ui_g002_2=0x7f020099;
        public static final int ui_g003_0=0x7f02009a;
        public static final int ui_g003_1=0x7f02009b;
        public static final int ui_g003_2=0x7f02009c;
        public static final int ui_game_12=0x7f02009d;
        public static final int ui_game_15=0x7f02009e;
        public static final int ui_listselector=0x7f02009f;
        public static final int ui_logo_00=0x7f0200a0;
        public static final int ui_music_moren=0x7f0200a1;
        public static final int ui_por_kuang=0x7f0200a2;
        public static final int ui_tishi_kuang=0x7f0200a3;
        public static final int ui_tishi_kuang1=0x7f0200a4;
        public static final int ui_weixuanzhong=0x7f0200a5;
        public static final int ui_xuanzhong=0x7f0200a6;
        public static final int y002=0x7f0200a7;
        public static final int y003=0x7f0200a8;
        public static final int y004=0x7f0200a9;
        public static final int y005=0x7f0200aa;
        public static final int y006=0x7f0200ab;
        public static final int y007=0x7f0200ac;
        public static final int y008=0x7f0200ad;
        public static final int y009=0x7f0200ae;
        public static final int y010=0x7f0200af;
        public static final int y011=0x7f0200b0;
        public static final int y019=0x7f0200b1;
        public static final int y020_0=0x7f0200b2;
        public static final int y020_1=0x7f0200b3;
        public static final int y020_2=0x7f0200b4;
        public static final int y021=0x7f0200b5;
    }
    public static final class id {
        public static final int btn_0=0x7f0b002b;
        public static final int btn_0_player=0x7f0b0039;
        public static final int btn_1=0x7f0b002c;
        public static final int btn_2=0x7f0b002d;
        public static final int btn_2_music=0x7f0b003a;
        public static final int btn_3_edit=0x7f0b003b;
        public static final int btn_4_set=0x7f0b003c;
        public static final int btn_5_stroe=0x7f0b003d;
        public static final int btn_one_load=0x7f0b001c;
        public static final int btn_one_new=0x7f0b001b;
        public static final int button1=0x7f0b000e;
        public static final int button2=0x7f0b000f;
        public static final int button3=0x7f0b0010;
        public static final int button4=0x7f0b004f;
        public static final int button5=0x7f0b0050;
        public static final int ceshi_list=0x7f0b002a;
        public static final int dianjishu=0x7f0b0044;
        public static final int e_button=0x7f0b0029;
        public static final int e_musictype=0x7f0b0027;
        public static final int e_offset=0x7f0b0028;
        public static final int e_peoplename=0x7f0b0026;
        public static final int e_songname=0x7f0b0025;
        public static final int edit_back=0x7f0b0023;
        public static final int edit_help=0x7f0b0022;
        public static final int edit_save=0x7f0b0021;
        public static final int edit_tremble=0x7f0b0024;
        public static final int game_back=0x7f0b0020;
        public static final int game_continue=0x7f0b001e;
        public static final int game_restart=0x7f0b001f;
        public static final int go_00=0x7f0b0045;
        public static final int go_01=0x7f0b0047;
        public static final int go_02=0x7f0b0049;
        public static final int go_03=0x7f0b004b;
        public static final int gott_00=0x7f0b0046;
        public static final int gott_01=0x7f0b0048;
        public static final int gott_02=0x7f0b004a;
        public static final int gott_03=0x7f0b004d;
        public static final int gott_04=0x7f0b004e;
        public static final int help_icon=0x7f0b0015;
        public static final int help_msg=0x7f0b0017;
        public static final int help_title=0x7f0b0016;
        public static final int imageView1=0x7f0b0030;
        public static final int imageView2=0x7f0b0032;
        public static final int imageView3=0x7f0b0031;
        public static final int imageView4=0x7f0b003e;
        public static final int item_image=0x7f0b0018;
        public static final int item_text=0x7f0b0019;
        public static final int iw_texiao=0x7f0b0037;
        public static final int iw_zhendong=0x7f0b0036;
        public static final int line_0=0x7f0b0005;
        public static final int line_1=0x7f0b000b;
        public static final int linearLayout1=0x7f0b0006;
        public static final int linearLayout2=0x7f0b0001;
        public static final int linearLayout3=0x7f0b000d;
        public static final int linearLayout4=0x7f0b0011;
        public static final int linearLayout5=0x7f0b0051;
        public static final int load_back=0x7f0b002f;
        public static final int main=0x7f0b001a;
        public static final int main_radio=0x7f0b0013;
        public static final int mli_index=0x7f0b003f;
        public static final int msg_txt=0x7f0b0008;
        public static final int music_icon=0x7f0b0040;
        public static final int music_list_expand=0x7f0b002e;
        public static final int music_name=0x7f0b0041;
        public static final int parentPanel=0x7f0b0000;
        public static final int progressBar1=0x7f0b0035;
        public static final int rela_bnt=0x7f0b000c;
        public static final int relativeLayout1=0x7f0b000a;
        public static final int relativeLayout2=0x7f0b0004;
        public static final int relativeLayout4=0x7f0b0009;
        public static final int scrollView_=0x7f0b0007;
        public static final int song_message=0x7f0b0042;
        public static final int song_other=0x7f0b0043;
        public static final int speedBar=0x7f0b0038;
        public static final int spinner1=0x7f0b0012;
        public static final int textView1=0x7f0b001d;
        public static final int textView2=0x7f0b0033;
        public static final int textView3=0x7f0b0034;
        public static final int textView4=0x7f0b004c;
        public static final int title_image=0x7f0b0002;
        public static final int title_txt=0x7f0b0003;
        public static final int videoView=0x7f0b0052;
        public static final int viewFlipper1=0x7f0b0014;
    }
    public static final class integer {
        public static final int app_code=0x7f0a0000;
    }
    public static final class layout {
        public static final int alert_dialog_layout=0x7f030000;
        public static final int chioce_language=0x7f030001;
        public static final int edit_store=0x7f030002;
        public static final int edit_ui=0x7f030003;
        public static final int help_item=0x7f030004;
        public static final int help_item_01=0x7f030005;
        public static final int item=0x7f030006;
        public static final int main=0x7f030007;
        public static final int main0=0x7f030008;
        public static final int one=0x7f030009;
        public static final int paused=0x7f03000a;
        public static final int setting=0x7f03000b;
        public static final int simple_spinner_dropdown_item=0x7f03000c;
        public static final int simple_spinner_item=0x7f03000d;
        public static final int songinfo=0x7f03000e;
        public static final int sp_choice_music_nandu=0x7f03000f;
        public static final int sp_expand_music_list=0x7f030010;
        public static final int sp_game_load=0x7f030011;
        public static final int sp_gameset_=0x7f030012;
        public static final int sp_load_anim=0x7f030013;
        public static final int sp_load_store=0x7f030014;
        public static final int sp_menu=0x7f030015;
        public static final int sp_music_list_index=0x7f030016;
        public static final int sp_music_list_masterplate=0x7f030017;
        public static final int sp_transcript=0x7f030018;
        public static final int sp_ui_down_jindu=0x7f030019;
        public static final int sp_ui_songlistitem=0x7f03001a;
        public static final int videolayout=0x7f03001b;
    }
    public static final class raw {
        public static final int a1=0x7f050000;
        public static final int a2=0x7f050001;
        public static final int a3=0x7f050002;
        public static final int a4=0x7f050003;
        public static final int a5=0x7f050004;
        public static final int a6=0x7f050005;
    }
    public static final class string {
        public static final int NewOrOpen_0=0x7f0700fb;
        public static final int NewOrOpen_1=0x7f0700fc;
        public static final int NewOrOpen_2=0x7f0700fd;
        public static final int about_title_0=0x7f070041;
        public static final int about_title_1=0x7f070053;
        public static final int about_title_2=0x7f070064;
        public static final int al_back_0=0x7f0700b8;
        public static final int al_back_1=0x7f0700b5;
        public static final int al_back_2=0x7f0700bb;
        public static final int al_baocunyinyue_0=0x7f0700c6;
        public static final int al_baocunyinyue_1=0x7f0700bc;
        public static final int al_baocunyinyue_2=0x7f0700d0;
        public static final int al_caozuozhinan_0=0x7f0700c7;
        public static final int al_caozuozhinan_1=0x7f0700bd;
        public static final int al_caozuozhinan_2=0x7f0700d1;
        public static final int al_continue_0=0x7f0700b6;
        public static final int al_continue_1=0x7f0700b3;
        public static final int al_continue_2=0x7f0700b9;
        public static final int al_fanhuishouye_0=0x7f0700c9;
        public static final int al_fanhuishouye_1=0x7f0700bf;
        public static final int al_fanhuishouye_2=0x7f0700d3;
        public static final int al_jiandan_0=0x7f0700cd;
        public static final int al_jiandan_1=0x7f0700c3;
        public static final int al_jiandan_2=0x7f0700d7;
        public static final int al_kunnan_0=0x7f0700ce;
        public static final int al_kunnan_1=0x7f0700c4;
        public static final int al_kunnan_2=0x7f0700d8;
        public static final int al_open_0=0x7f0700cc;
        public static final int al_open_1=0x7f0700c2;
        public static final int al_open_2=0x7f0700d6;
        public static final int al_restart_0=0x7f0700b7;
        public static final int al_restart_1=0x7f0700b4;
        public static final int al_restart_2=0x7f0700ba;
        public static final int al_xinjian_0=0x7f0700cb;
        public static final int al_xinjian_1=0x7f0700c1;
        public static final int al_xinjian_2=0x7f0700d5;
        public static final int al_zhendongkaiqi_0=0x7f0700ca;
        public static final int al_zhendongkaiqi_1=0x7f0700c0;
        public static final int al_zhendongkaiqi_2=0x7f0700d4;
        public static final int al_zhuanjia_0=0x7f0700cf;
        public static final int al_zhuanjia_1=0x7f0700c5;
        public static final int al_zhuanjia_2=0x7f0700d9;
        public static final int an_a_from=0x7f07008b;
        public static final int an_a_to=0x7f07008c;
        public static final int an_acctype=0x7f07007b;
        public static final int an_c_fromBlue=0x7f070091;
        public static final int an_c_fromGreen=0x7f07008f;
        public static final int an_c_fromRed=0x7f07008d;
        public static final int an_c_toBlue=0x7f070092;
        public static final int an_c_toGreen=0x7f070090;
        public static final int an_c_toRed=0x7f07008e;
        public static final int an_delay_removed=0x7f070080;
        public static final int an_duration=0x7f070078;
        public static final int an_endtime=0x7f07007a;
        public static final int an_f_data=0x7f070093;
        public static final int an_fujiadata=0x7f070077;
        public static final int an_isoverreset=0x7f07007f;
        public static final int an_m_fromX=0x7f070081;
        public static final int an_m_fromY=0x7f070082;
        public static final int an_m_toX=0x7f070083;
        public static final int an_m_toY=0x7f070084;
        public static final int an_movetype=0x7f07007c;
        public static final int an_positdata=0x7f07007e;
        public static final int an_posittype=0x7f07007d;
        public static final int an_r_from=0x7f070089;
        public static final int an_r_to=0x7f07008a;
        public static final int an_repeat=0x7f070079;
        public static final int an_s_fromX=0x7f070085;
        public static final int an_s_fromY=0x7f070086;
        public static final int an_s_toX=0x7f070087;
        public static final int an_s_toY=0x7f070088;
        public static final int an_startoffset=0x7f070076;
        public static final int an_starttime=0x7f070075;
        public static final int an_starttype=0x7f070074;
        public static final int an_type=0x7f070073;
        public static final int app_name=0x7f070002;
        public static final int btnText_add_0=0x7f07001a;
        public static final int btnText_add_1=0x7f07000a;
        public static final int btnText_add_2=0x7f070029;
        public static final int btnText_create_0=0x7f070019;
        public static final int btnText_create_1=0x7f070009;
        public static final int btnText_create_2=0x7f070028;
        public static final int del_0_0=0x7f0700f8;
        public static final int del_0_1=0x7f0700f9;
        public static final int del_0_2=0x7f0700fa;
        public static final int delete_0=0x7f070043;
        public static final int delete_1=0x7f070044;
        public static final int delete_2=0x7f070045;
        public static final int dianjici_0=0x7f0700ee;
        public static final int dianjici_1=0x7f0700e9;
        public static final int dianjici_2=0x7f0700f3;
        public static final int edit_delete_file_0=0x7f070021;
        public static final int edit_delete_file_1=0x7f070011;
        public static final int edit_delete_file_2=0x7f070030;
        public static final int edit_exit_save_0=0x7f070020;
        public static final int edit_exit_save_1=0x7f070010;
        public static final int edit_exit_save_2=0x7f07002f;
        public static final int edit_exit_title_0=0x7f07001f;
        public static final int edit_exit_title_1=0x7f07000f;
        public static final int edit_exit_title_2=0x7f07002e;
        public static final int et_ex_DisOfExit=0x7f07009c;
        public static final int et_ex_FaSheType=0x7f07009b;
        public static final int et_ex_PosData=0x7f070098;
        public static final int et_ex_PosType=0x7f070097;
        public static final int et_ex_StartZhi=0x7f07009a;
        public static final int et_ex_countOfLzNum=0x7f0700a3;
        public static final int et_ex_dieData=0x7f07009e;
        public static final int et_ex_dieType=0x7f07009d;
        public static final int et_ex_fsNum=0x7f0700a2;
        public static final int et_ex_moveData=0x7f0700a0;
        public static final int et_ex_moveType=0x7f07009f;
        public static final int et_ex_num=0x7f0700a1;
        public static final int et_ex_startType=0x7f070099;
        public static final int et_lz_FrameType=0x7f0700a4;
        public static final int et_lz_accMax=0x7f0700aa;
        public static final int et_lz_accMin=0x7f0700a9;
        public static final int et_lz_alphaDecayMax=0x7f0700ae;
        public static final int et_lz_alphaDecayMin=0x7f0700ad;
        public static final int et_lz_alphaMax=0x7f0700ac;
        public static final int et_lz_alphaMin=0x7f0700ab;
        public static final int et_lz_angleMax=0x7f0700b0;
        public static final int et_lz_angleMin=0x7f0700af;
        public static final int et_lz_animType=0x7f0700a5;
        public static final int et_lz_deadData=0x7f0700b2;
        public static final int et_lz_deadType=0x7f0700b1;
        public static final int et_lz_moveType=0x7f0700a6;
        public static final int et_lz_vMax=0x7f0700a8;
        public static final int et_lz_vMin=0x7f0700a7;
        public static final int file_0x00b0_0=0x7f070032;
        public static final int file_0x00b0_1=0x7f070046;
        public static final int file_0x00b0_2=0x7f070055;
        public static final int file_0x00b1_0=0x7f070033;
        public static final int file_0x00b1_1=0x7f070047;
        public static final int file_0x00b1_2=0x7f070056;
        public static final int file_0x00b2_0=0x7f070034;
        public static final int file_0x00b2_2=0x7f070057;
        public static final int gm_gamezhinan_0=0x7f0700c8;
        public static final int gm_gamezhinan_1=0x7f0700be;
        public static final int gm_gamezhinan_2=0x7f0700d2;
        public static final int go_chongxinkaishi_0=0x7f0700df;
        public static final int go_chongxinkaishi_1=0x7f0700da;
        public static final int go_chongxinkaishi_2=0x7f0700e4;
        public static final int go_fenshu_0=0x7f0700e0;
        public static final int go_fenshu_1=0x7f0700db;
        public static final int go_fenshu_2=0x7f0700e5;
        public static final int go_jizhonglv_0=0x7f0700e1;
        public static final int go_jizhonglv_1=0x7f0700dc;
        public static final int go_jizhonglv_2=0x7f0700e6;
        public static final int go_zuidalianji_0=0x7f0700e2;
        public static final int go_zuidalianji_1=0x7f0700dd;
        public static final int go_zuidalianji_2=0x7f0700e7;
        public static final int go_zuigaofen_0=0x7f0700e3;
        public static final int go_zuigaofen_1=0x7f0700de;
        public static final int go_zuigaofen_2=0x7f0700e8;
        public static final int ha_anim=0x7f070069;
        public static final int ha_define=0x7f070066;
        public static final int ha_emitter=0x7f07006a;
        public static final int ha_end=0x7f070067;
        public static final int ha_head=0x7f070068;
        public static final int ha_item=0x7f07006d;
        public static final int ha_lzType=0x7f07006b;
        public static final int ha_regex=0x7f070065;
        public static final int ha_set=0x7f07006c;
        public static final int hd_bitmapdata=0x7f070095;
        public static final int hd_bitmapname=0x7f070094;
        public static final int hd_fujia_data=0x7f070096;
        public static final int hello=0x7f070001;
        public static final int help_title_0=0x7f07001e;
        public static final int help_title_1=0x7f07000e;
        public static final int help_title_2=0x7f07002d;
        public static final int input_name_0=0x7f070015;
        public static final int input_name_1=0x7f070006;
        public static final int input_name_2=0x7f070025;
        public static final int input_people_0=0x7f070016;
        public static final int input_people_1=0x7f070007;
        public static final int input_people_2=0x7f070026;
        public static final int input_shijianpianyi_0=0x7f070018;
        public static final int input_type_0=0x7f070017;
        public static final int input_type_1=0x7f070008;
        public static final int input_type_2=0x7f070027;
        public static final int p_nandu_0=0x7f0700f2;
        public static final int p_nandu_1=0x7f0700ed;
        public static final int p_nandu_2=0x7f0700f7;
        public static final int p_projectname_0=0x7f0700ef;
        public static final int p_projectname_1=0x7f0700ea;
        public static final int p_projectname_2=0x7f0700f4;
        public static final int p_songname_0=0x7f0700f0;
        public static final int p_songname_1=0x7f0700eb;
        public static final int p_songname_2=0x7f0700f5;
        public static final int p_songtype_0=0x7f0700f1;
        public static final int p_songtype_1=0x7f0700ec;
        public static final int p_songtype_2=0x7f0700f6;
        public static final int re_jieduan=0x7f07006f;
        public static final int re_set_effect=0x7f070072;
        public static final int re_set_name=0x7f070071;
        public static final int re_set_type=0x7f070070;
        public static final int re_themename=0x7f07006e;
        public static final int reb_genggai_0=0x7f070031;
        public static final int reb_genggai_1=0x7f070042;
        public static final int reb_genggai_2=0x7f070054;
        public static final int save_pro_replace_0=0x7f07001d;
        public static final int save_pro_replace_1=0x7f07000d;
        public static final int save_pro_replace_2=0x7f07002c;
        public static final int save_replace_0=0x7f07001c;
        public static final int save_replace_1=0x7f07000c;
        public static final int save_replace_2=0x7f07002b;
        public static final int sd_new_0=0x7f070012;
        public static final int sd_new_1=0x7f070003;
        public static final int sd_new_2=0x7f070022;
        public static final int sd_open_0=0x7f070013;
        public static final int sd_open_1=0x7f070004;
        public static final int sd_open_2=0x7f070023;
        public static final int theme_name=0x7f070000;
        public static final int this_0x00a9_0=0x7f07003e;
        public static final int this_0x00a9_1=0x7f070050;
        public static final int this_0x00a9_2=0x7f070061;
        public static final int this_0x00aa_0=0x7f07003f;
        public static final int this_0x00aa_1=0x7f070051;
        public static final int this_0x00aa_2=0x7f070062;
        public static final int thps_0x00ab_0=0x7f070040;
        public static final int thps_0x00ab_1=0x7f070052;
        public static final int thps_0x00ab_2=0x7f070063;
        public static final int tips_0x00a0_0=0x7f070035;
        public static final int tips_0x00a0_1=0x7f070048;
        public static final int tips_0x00a0_2=0x7f070058;
        public static final int tips_0x00a1_0=0x7f070036;
        public static final int tips_0x00a1_1=0x7f070049;
        public static final int tips_0x00a1_2=0x7f070059;
        public static final int tips_0x00a2_0=0x7f070037;
        public static final int tips_0x00a2_1=0x7f07004a;
        public static final int tips_0x00a2_2=0x7f07005a;
        public static final int tips_0x00a3_0=0x7f070038;
        public static final int tips_0x00a3_1=0x7f07004b;
        public static final int tips_0x00a3_2=0x7f07005b;
        public static final int tips_0x00a4_0=0x7f070039;
        public static final int tips_0x00a4_1=0x7f07004c;
        public static final int tips_0x00a4_2=0x7f07005c;
        public static final int tips_0x00a5_0=0x7f07003a;
        public static final int tips_0x00a5_1=0x7f07004d;
        public static final int tips_0x00a5_2=0x7f07005d;
        public static final int tips_0x00a6_0=0x7f07003b;
        public static final int tips_0x00a6_1=0x7f07004e;
        public static final int tips_0x00a6_2=0x7f07005e;
        public static final int tips_0x00a7_0=0x7f07003c;
        public static final int tips_0x00a7_1=0x7f07004f;
        public static final int tips_0x00a7_2=0x7f07005f;
        public static final int tips_0x00a8_0=0x7f07003d;
        public static final int tips_0x00a8_2=0x7f070060;
        public static final int title_had_level_0=0x7f07001b;
        public static final int title_had_level_1=0x7f07000b;
        public static final int title_had_level_2=0x7f07002a;
        public static final int up_one_level_0=0x7f070014;
        public static final int up_one_level_1=0x7f070005;
        public static final int up_one_level_2=0x7f070024;
    }
    public static final class style {
        public static final int dialog=0x7f090000;
        public static final int main_tab_bottom=0x7f090001;
    }
    public static final class styleable {
        public static final int[] Gallery = {
            0x0101004c
        };
        /**  This symbol is the offset where the <code>android.R.attr.galleryItemBackground</code>
           attribute's value can be found in the {@link #Gallery} array.

   @attr name android:galleryItemBackground
         */
        public static final int Gallery_android_galleryItemBackground = 0;
        public static final int[] SPImageButto = {
            0x7f010003
        };
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#tips}
           attribute's value can be found in the {@link #SPImageButto} array.
         */
        public static final int SPImageButto_tips = 0;
        public static final int[] SPRadioButton = {
            0x7f010004
        };
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#name}
           attribute's value can be found in the {@link #SPRadioButton} array.
         */
        public static final int SPRadioButton_name = 0;
        public static final int[] SPseek = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#seekW}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_seekW = 0;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#seekH}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_seekH = 1;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#IntPercent}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_IntPercent = 2;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#background}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_background = 3;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#seekImage0}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_seekImage0 = 4;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#seekImage1}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_seekImage1 = 5;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#seekImage2}
           attribute's value can be found in the {@link #SPseek} array.
         */
        public static final int SPseek_seekImage2 = 6;
        public static final int[] userMessage = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#textColor}
           attribute's value can be found in the {@link #userMessage} array.
         */
        public static final int userMessage_textColor = 0;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#a}
           attribute's value can be found in the {@link #userMessage} array.
         */
        public static final int userMessage_a = 1;
        /**  This symbol is the offset where the {@link sollenex.znidae.role.guardsv.R.attr#myImage}
           attribute's value can be found in the {@link #userMessage} array.
         */
        public static final int userMessage_myImage = 2;
    }
}

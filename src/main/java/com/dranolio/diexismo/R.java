package com.dranolio.diexismo;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int blue_club = 2131034146;
        public static final int blue_dark = 2131034147;
        public static final int blue_sky = 2131034148;
        public static final int blue_top = 2131034149;
        public static final int purple_200 = 2131034694;
        public static final int purple_500 = 2131034695;
        public static final int purple_700 = 2131034696;
        public static final int teal_200 = 2131034710;
        public static final int teal_700 = 2131034711;
        public static final int white = 2131034717;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 2131099794;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int cdxa_500_2 = 2131165280;
        public static final int ic_baseline_person_24 = 2131165286;
        public static final int ic_launcher_background = 2131165289;
        public static final int ic_launcher_dx_background = 2131165290;
        public static final int ic_launcher_foreground = 2131165291;
        public static final int icon_android = 2131165299;
        public static final int icon_email = 2131165300;
        public static final int icon_lock = 2131165301;
        public static final int icon_person = 2131165302;
        public static final int icon_user = 2131165303;
        public static final int img = 2131165304;
        public static final int radiodx = 2131165346;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_settings = 2131230787;
        public static final int btnBuscar = 2131230819;
        public static final int btnBuscaremisora = 2131230820;
        public static final int btnCerrar = 2131230821;
        public static final int btnRegresa = 2131230822;
        public static final int btnconfigurar = 2131230823;
        public static final int btncrealogin = 2131230824;
        public static final int btnrecuperalogin = 2131230825;
        public static final int btnregistrologin = 2131230826;
        public static final int btnregistrologinvolver = 2131230827;
        public static final int btnsalir = 2131230828;
        public static final int edtEmisora = 2131230910;
        public static final int edtFrecuencia = 2131230911;
        public static final int edtPasswordlogin1 = 2131230912;
        public static final int edtPasswordlogin2 = 2131230913;
        public static final int edtUsuariologin = 2131230914;
        public static final int edtUsuarionombres = 2131230915;
        public static final int imageView = 2131230962;
        public static final int ivBandera = 2131230970;
        public static final int preguntaF = 2131231078;
        public static final int progressBar = 2131231079;
        public static final int radioGroup2 = 2131231083;
        public static final int radioGroup3 = 2131231084;
        public static final int rb1 = 2131231086;
        public static final int rb2 = 2131231087;
        public static final int rb3 = 2131231088;
        public static final int rb4 = 2131231089;
        public static final int rv1 = 2131231098;
        public static final int titulo1 = 2131231198;
        public static final int tvcambio = 2131231211;
        public static final int tvdicebd = 2131231212;
        public static final int tvfechabd = 2131231213;
        public static final int tvfechaperseus = 2131231214;
        public static final int tvfrecuencia = 2131231215;
        public static final int tvhorario = 2131231216;
        public static final int tvlenguaje = 2131231217;
        public static final int tvnombre = 2131231218;
        public static final int tvpais = 2131231219;
        public static final int volver = 2131231234;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_configuracion = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_main2 = 2131427358;
        public static final int activity_presentacion = 2131427359;
        public static final int activity_principal2 = 2131427360;
        public static final int activity_recuperalogin = 2131427361;
        public static final int activity_registrologin = 2131427362;
        public static final int layout_tarjeta = 2131427379;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_dx = 2131558401;
        public static final int ic_launcher_dx_foreground = 2131558402;
        public static final int ic_launcher_dx_round = 2131558403;
        public static final int ic_launcher_round = 2131558404;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131689499;
        public static final int app_name = 2131689501;
        public static final int buscar_emisora = 2131689505;
        public static final int buscar_frecuencia = 2131689506;
        public static final int buscar_frecuencia_emisoras_activas = 2131689507;
        public static final int buscar_frecuencia_y_hora_actual = 2131689508;
        public static final int buscar_solo_frecuencia = 2131689509;
        public static final int buscar_todas_las_frecuencias = 2131689510;
        public static final int configurar = 2131689516;
        public static final int configurar2 = 2131689517;
        public static final int contrase_a = 2131689518;
        public static final int correo_correo_com = 2131689519;
        public static final int crear_usuario = 2131689520;
        public static final int fechabd = 2131689525;
        public static final int first_fragment_label = 2131689526;
        public static final int frecuencia_en_emisora = 2131689527;
        public static final int frecuencia_en_khz = 2131689528;
        public static final int hello_first_fragment = 2131689529;
        public static final int hello_second_fragment = 2131689530;
        public static final int iniciar_sesi_n = 2131689533;
        public static final int next = 2131689607;
        public static final int nombre_y_apellido = 2131689608;
        public static final int nueva_busqueda = 2131689609;
        public static final int nuevo_usuario = 2131689610;
        public static final int password = 2131689611;
        public static final int previous = 2131689617;
        public static final int recuperar_contrase_a = 2131689618;
        public static final int recuperar_contrase_a2 = 2131689619;
        public static final int repita_contrase_a = 2131689620;
        public static final int salir = 2131689621;
        public static final int second_fragment_label = 2131689623;
        public static final int textview = 2131689625;
        public static final int textview1 = 2131689626;
        public static final int textview2 = 2131689627;
        public static final int textview3 = 2131689628;
        public static final int textview4 = 2131689629;
        public static final int textview5 = 2131689630;
        public static final int title_activity_presentacion = 2131689631;
        public static final int title_activity_principal2 = 2131689632;
        public static final int todo = 2131689633;
        public static final int todo1 = 2131689634;
        public static final int todo2 = 2131689635;
        public static final int usuario_quot_email_quot = 2131689636;
        public static final int usuario_quot_email_quot2 = 2131689637;
        public static final int volver = 2131689638;
        public static final int volver1 = 2131689639;
        public static final int volver2 = 2131689640;
        public static final int volver3 = 2131689641;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Diexismo = 2131755540;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}

/*
 * Names the schema of the app's SQLite data as string constants: the database file and version,
 * shared send-state codes, and one nested class per table. Each class holds that table's name, its
 * column names and the integer or string codes its state columns take. ChowderDBHelper builds
 * chowder_table from the Chowder names. Column strings repeat across classes, such as _id,
 * user_id, name and time. A Java field name often differs from its column string, so queries need
 * the constants rather than the field names.
 */
package com.galnonex.app.personaldiary.db;

public class DB {
    /**
     * ChowderDBHelper's default constructor opens this file name.
     */
    public static final String DB_NAME_CHOWDER = "chowder.db";

    /**
     * Raising this value makes ChowderDBHelper run onUpgrade on existing files.
     */
    public static final int DB_VERSION = 1;

    /**
     * Send-state codes start at 1, so a stored 0 matches none of them; DB.Msg and DB.MyTask define
     * their own, differently numbered send codes.
     */
    public final static int NO_SEND = 1;
    public final static int IS_SENDING = 2;
    public final static int SEND_SUCCESS = 3;
    public final static int SEND_FAILED = 4;


    /**
     * Columns of chowder_table. Several field names differ from their column strings: id is
     * notes_id, my_uid is user_id and sid is scenery_id. The field address is the column called
     * name, while the field name is the column user_name.
     */
    public static final class Chowder {
        public static final String table_name = "chowder_table";
        /**
         * ChowderDBHelper writes the key column as a literal _id instead of reading this field, so
         * both must keep the same string.
         */
        public static final String _id = "_id";
        public static final String id = "notes_id";
        public static final String rid = "route_id";
        public static final String latitude = "latitude";
        public static final String longitude = "longitude";
        public static final String state = "state";
        public static final String is_praise = "is_praise";
        public static final String num_commend = "num_comment";
        public static final String num_praise = "num_praise";
        public static final String content = "content";
        public static final String my_uid = "user_id";
        public static final String portrait = "user_portrait";
        public static final String friend_uid = "friend_uid";
        public static final String name = "user_name";
        public static final String icon_net = "icon_net";
        /**
         * Besides appearing in the create statement, this is the column onUpgrade adds to tables
         * made before it existed.
         */
        public static final String sid = "scenery_id";
        public static final String icon_local = "local_icon";
        public static final String audio_length = "audio_length";
        public static final String type = "type";
        public static final String audio_local = "local_audio";
        public static final String audio_net = "net_audio";
        public static final String vedio_local = "local_vedio";
        public static final String vedio_net = "net_vedio";
        public static final String time = "time";
        public static final String address = "name";

        /**
         * Praise codes are 1 and 2, not 1 and 0, so the column cannot be read directly as a SQLite
         * boolean; a true or false flag has to be turned into one of these.
         */
        public static final int HAS_PRAISED = 1;
        public static final int NOT_PRAISE = 2;

        //发表类型
        public static final int TYPE_FEEDBACK = 1;
        public static final int TYPE_STORY = 2; //精彩故事
        public static final int TYPE_WRONG = 3; //错误提醒
        /**
         * Type codes run from 1 to 13 without gaps and are kept in the type column: 1 to 5 have no
         * prefix, 6 and 7 use the T_ prefix, and 8 to 13 use the D_ prefix.
         */
        public static final int TYPE_TASK = 4;
        public static final int TYPE_TRAVEL = 5;

        public static final int TYPE_T_NOTES = 6; //我的笔记
        public static final int TYPE_T_VOICE = 7; //我的语音

        public static final int TYPE_D_LOVING = 8;
        public static final int TYPE_D_FAMILY = 9; //我的行程 - 家人行程
        public static final int TYPE_D_GUIMI = 10;
        public static final int TYPE_D_JIQING = 11;
        public static final int TYPE_D_LVYOU = 12; //我的行程 - 景点旅游
        public static final int TYPE_D_DANSHEN = 13;
    }

    /**
     * Columns of msg_table; msg_type holds the string codes below rather than numbers.
     */
    public static final class Msg {
        public static final String table_name = "msg_table";
        public static final String id = "_id";
        public static final String type = "msg_type";
        public static final String time = "time";
        public static final String tid = "tid";
        public static final String team_name = "team_name";
        public static final String uid = "uid";
        public static final String p_name = "p_name";
        public static final String portrait = "p_portrait";
        public static final String content = "content";

        /**
         * Message types are compared as strings, so case and spelling must match these values
         * exactly.
         */
        public static final String TYPE_PERSONAL = "GEREN";
        public static final String TYPE_TEAM = "TEAM";
        public static final String TYPE_SYSTEM = "SYSTEM";
        public static final String TYPE_TI_CHU = "TICHU";
        public static final String TYPE_BEI_TONG_YI = "TONGYI";
        public static final String TYPE_BEI_JU_JUE = "BUTONGYI";
        public static final String TYPE_JIA_RU = "JIARU";

        /**
         * Send codes here run from 0 to 2 and differ from the top-level ones: Send_Success is 0
         * while DB.SEND_SUCCESS is 3, so values from the two sets must not be mixed.
         */
        public static final int Send_Success = 0;
        public static final int Send_Failure = 1;
        public static final int Send_Running = 2;

        public static final String send_status = "send_status";
    }

    /**
     * Columns of verify_table, most with a leading underscore; uid maps to user_id and user_name
     * to the column called name.
     */
    public static final class Verify {
        public static final String table_name = "verify_table";
        public static final String id = "_id";
        public static final String team_id = "_v_team_id";
        public static final String team_name = "_v_team_name";
        public static final String state = "_state";
        public static final String time = "_time";
        public static final String is_read = "_is_read";
        public static final String uid = "user_id";
        public static final String user_name = "name";
        public static final String create_uid = "create_uid";
        /**
         * State codes run from 1 to 6. The first three share numbers and names with DB.Team, but 4
         * is BeAgree here and BeKickOut there, so a state copied between the two tables must be
         * mapped, not reused.
         */
        public static final int WaitForVerify = 1;
        public static final int Validated = 2;
        public static final int Refused = 3;
        public static final int BeAgree = 4;
        public static final int BeKickout = 5;
        public static final int BeRefused = 6;

        /**
         * The read flag uses 0 for unread and 1 for read, unlike the 1 and 2 pairs used for flags
         * elsewhere in DB.
         */
        public static final int UN_READ = 0;
        public static final int READED = 1;
    }

    /**
     * Columns of team_table: _id is the row key and id maps to the separate tid column.
     */
    public static final class Team {
        public static final String table_name = "team_table";
        public static final String _id = "_id";
        public static final String id = "tid";
        public static final String uid = "user_id";
        public static final String name = "name";
        public static final String longitude = "longitude";
        public static final String latitude = "latitude";
        public static final String info = "_info";
        public static final String state = "_state";
        public static final String create_uid = "_create_uid";
        public static final String create_name = "_create_name";
        public static final String un_read_num = "un_read_num";
        public static final String latest_msg = "latest_msg";
        public static final String team_type = "team_type";
        public static final String latest_time = "latest_time";
        public static final String serial_number = "serial_number";

        public static final int WaitForVerify = 1;
        public static final int Validated = 2;
        public static final int Refused = 3;
        public static final int BeKickOut = 4;
    }

    /**
     * Columns of route_table; the field user_portait maps to the column user_portrait, and no
     * state codes are defined for this table.
     */
    public static final class Route {
        public static final String table_name = "route_table";
        public static final String _id = "_id";
        public static final String id = "rid";
        public static final String time = "time";
        public static final String uid = "user_id";
        public static final String name = "name";
        public static final String city = "city";
        public static final String longitude = "longitude";
        public static final String latitude = "latitude";
        public static final String user_portait = "user_portrait";
        public static final String user_sex = "user_sex";
        public static final String user_age = "user_age";
        public static final String state = "state";
        public static final String user_name = "user_name";
        public static final String scenery = "scenery";
        public static final String image = "image";
        public static final String isCurrent = "is_current";
    }

    public static final class User {
        public static final String table_name = "user_table";
        public static final String id = "_id";
        public static final String uid = "user_id";
        public static final String pid = "p_id";
        public static final String tid = "tid";
        public static final String uid_int = "uid_int";
        public static final String sex = "sex";
        public static final String age = "age";
        public static final String name = "user_name";
        public static final String address = "address";

        public static final String company = "company";
        public static final String good_at = "good_at";

        public static final String mobile_telephone = "mobile_telephone";
        public static final String fix_telephone = "fix_telephone";
        public static final String email = "email";

        public static final String nick_name = "nick_name";
        public static final String portrait = "portrait";
        public static final String state = "state";

        /**
         * Online is 1 and offline is 0 here, while DB.Friends uses 2 for offline, so the two state
         * columns are not interchangeable.
         */
        public static final int STATE_ON = 1;
        public static final int STATE_OFFLINE = 0;
    }

    /**
     * Columns of friends_table; state and time carry leading underscores, unlike the same names in
     * DB.User.
     */
    public static final class Friends {
        public static final String table_name = "friends_table";
        public static final String id = "_id";
        public static final String uid = "user_id";
        public static final String name = "user_name";
        public static final String portrait = "portrait";
        public static final String group_name = "group_name";
        public static final String group_id = "group_id";
        public static final String state = "_state";
        public static final String time = "_time";

        public static final int STATE_ON_LINE = 1;
        public static final int STATE_OFF_LINE = 2;
    }

    /**
     * The key column here is named id, not _id as in most other tables in DB.
     */
    public static final class OneStopClass {
        public static final String table_name = "one_stop_class_table";
        public static final String id = "id";
        public static final String name = "class_name";
        public static final String other_name = "other_name";
        public static final String icon = "sub_class_icon";
        public static final String time = "time";
    }

    public static final class OneStopSub {
        public static final String table_name = "one_stop_sub_class_table";
        public static final String id = "id";
        public static final String name = "name";
        public static final String score = "score";
        public static final String icon = "icon";
        public static final String class_id = "class_id";
        public static final String info = "info";
        public static final String package_name = "package_name";
        public static final String down_num = "down_num";
        public static final String time = "_time";
        public static final String has_installed = "has_installed";
        public static final String size = "size";
        public static final String load_url = "load_url";
        public static final String version = "version";

        /**
         * Install codes are 1 and 2, so 0 matches neither.
         */
        public static final int HAS_INSTALL = 1;
        public static final int NO_INSTALL = 2;
    }

    /**
     * task_table keeps both a local _id key and a separate id column; the is_new and is_recomment
     * codes below are 1 and 2 pairs, not 0 and 1.
     */
    public static final class Task {
        public static final String table_name = "task_table";
        public static final String _id = "_id";
        public static final String id = "id";
        public static final String name = "name";
        public static final String description = "description";
        public static final String icon = "icon";
        public static final String start_time = "start_time";
        public static final String end_time = "end_time";
        public static final String price = "price";
        public static final String number = "number";
        public static final String is_new = "is_new";
        public static final String is_recomment = "is_recomment";

        public static final int new_task = 1;
        public static final int old_task = 2;

        public static final int recomment_yes = 1;
        public static final int recomment_not = 2;
    }

    /**
     * MyTask state codes start at 0, and SENDING is 4, after SUCCESS. The numbers do not follow
     * the order of the steps, so compare them for equality only.
     */
    public static final class MyTask {
        public static final String table_name = "mytask_table";
        public static final String id = "_id";
        public static final String task_id = "task_id";
        public static final String uid = "uid";
        public static final String apply_id = "apply_id";
        public static final String state = "state";

        public static final int NO_SEND = 0;
        public static final int CHECKING = 1;
        public static final int FAILED = 2;
        public static final int SUCCESS = 3;
        public static final int SENDING = 4;
    }

    /**
     * Columns of task_spot_table: each media item has a _net and a _local column side by side, and
     * the row carries scenery_id and task_id columns, with task_id named as in DB.TScenery.
     */
    public static final class TSpot {
        public static final String table_name = "task_spot_table";
        public static final String _id = "_id";
        public static final String id = "id";
        public static final String name = "name";
        public static final String horizontal_net = "horizontal_net";
        public static final String horizontal_local = "horizontal_local";
        public static final String vertical_net = "vertical_net";
        public static final String vertical_local = "vertical_local";
        public static final String voice_id_net = "voice_id_net";
        public static final String voice_id_local = "voice_id_local";
        public static final String notes_id_net = "notes_id_net";
        public static final String notes_id_local = "notes_id_local";
        public static final String latitude = "latitude";
        public static final String longitude = "longitude";
        public static final String spot_number = "spot_number";

        public static final String map_icon_net = "map_icon_net";
        public static final String map_icon_local = "map_icon_local";

        public static final String scenery_id = "scenery_id";
        public static final String task_id = "task_id";
        /**
         * No codes for upload_state are defined in this class.
         */
        public static final String upload_state = "upload_state";
        public static final String uid = "uid";
    }

    /**
     * Columns of task_scenery_table; map icons take three columns (txt, net, local), and gate
     * icons take vertical and horizontal net and local pairs.
     */
    public static final class TScenery {
        public static final String table_name = "task_scenery_table";
        public static final String _id = "_id";
        public static final String id = "id";
        public static final String name = "name";
        public static final String map_icons_txt = "map_icons_txt";
        public static final String map_icons_net = "map_icons_net";
        public static final String map_icons_local = "map_icons_local";
        public static final String gate_icons_v_net = "gate_icons_v_net";
        public static final String gate_icons_v_local = "gate_icons_v_local";
        public static final String gate_icons_h_net = "gate_icons_h_net";
        public static final String gate_icons_h_local = "gate_icons_h_local";
        public static final String sub_number = "sub_number";
        public static final String task_id = "task_id";
        public static final String upload_state = "upload_state";
        public static final String uid = "uid";
    }

    /**
     * Columns of top_using_table; src and target share the trans_src and trans_target strings with
     * DB.Translate, but time here is _time where Translate uses time.
     */
    public static final class TopUsing {
        public static final String table_name = "top_using_table";
        public static final String id = "_id";
        public static final String class_id = "class_id";
        public static final String class_name = "class_name";
        public static final String sub_class_id = "sub_class_id";
        public static final String sub_class_name = "sub_class_name";
        public static final String sub_class_count = "sub_class_count";
        public static final String sub_class_name_obj = "sub_class_name_obj";
        public static final String sub_class_icon = "sub_class_icon";
        public static final String src_language = "src_language";
        public static final String src = "trans_src";
        public static final String obj_language = "obj_language";
        public static final String target = "trans_target";
        public static final String time = "_time";
        public static final String src_id = "src_id";
    }

    public static final class Translate {
        public static final String table_name = "translate_table";
        public static final String id = "_id";
        public static final String uid = "user_id";
        public static final String src_language = "src_language";
        public static final String src = "trans_src";
        public static final String obj_language = "obj_language";
        public static final String target = "trans_target";
        public static final String time = "time";
    }

    /**
     * Columns of notes_table, mostly the same strings as DB.Chowder. It has a plain icon column
     * instead of icon_net and lacks scenery_id, audio_length and type. As in Chowder, address maps
     * to the column called name.
     */
    public static final class Notes {
        public static final String table_name = "notes_table";
        public static final String _id = "_id";
        public static final String id = "notes_id";
        public static final String rid = "route_id";
        public static final String latitude = "latitude";
        public static final String longitude = "longitude";
        public static final String state = "state";
        public static final String is_praise = "is_praise";
        public static final String num_commend = "num_comment";
        public static final String num_praise = "num_praise";
        public static final String content = "content";
        public static final String my_uid = "user_id";
        public static final String portrait = "user_portrait";
        public static final String friend_uid = "friend_uid";
        public static final String name = "user_name";
        public static final String icon = "icon";
        public static final String icon_local = "local_icon";
        public static final String audio_net = "net_audio";
        public static final String audio_local = "local_audio";
        public static final String vedio_local = "local_vedio";
        public static final String vedio_net = "net_vedio";
        public static final String time = "time";
        public static final String address = "name";

        /**
         * Same 1 and 2 praise codes as DB.Chowder.
         */
        public static final int HAS_PRAISED = 1;
        public static final int NOT_PRAISE = 2;
    }
}

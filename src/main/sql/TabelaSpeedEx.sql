-- Speed exercises (TabelaSpeedEx.db, table SpeedEx), two or three per SpeedExGroup.group_id.
-- ex_played_1: 0 not yet played in this cycle, 1 played. ex_played_2: target tempo (0 = none).
-- id_user_1 is filled in by the app (replaceIdUser).
PRAGMA user_version = 1;

CREATE TABLE SpeedEx(
    id integer primary key autoincrement not null,
    ex_id varchar(8) not null,
    group_id varchar(16) not null,
    metr varchar(8) not null,
    schem varchar(256) not null,
    ex_played_1 unsigned int not null,
    ex_played_2 unsigned int not null,
    ex_played_3 unsigned int not null,
    ex_played_4 unsigned int not null,
    ex_played_5 unsigned int not null,
    id_user_1 varchar(64) not null,
    id_user_2 varchar(64) not null,
    id_user_3 varchar(64) not null,
    id_user_4 varchar(64) not null,
    id_user_5 varchar(64) not null
);

INSERT INTO SpeedEx (ex_id, group_id, metr, schem,
        ex_played_1, ex_played_2, ex_played_3, ex_played_4, ex_played_5,
        id_user_1, id_user_2, id_user_3, id_user_4, id_user_5) VALUES
    ('s1',  'SSR4RSSR4R',  'm44', 'j4rl j4lr j4rl j4lr | j4rl j4lr j4rl j4lr', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s2',  'SSR4RSSR4R',  'm44', 'j4rl j4rl j4lr j4lr | j4rl j4lr j4rl j4lr', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s3',  'SSR4RSSR4R',  'm44', 'j4lr j4rl j4lr j4rl | j4rl j4rl j4rl j4rl', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s4',  'SSR4RSSR8',   'm44', 'j4rl j4rl j4rl j4rl | j8lr j8lr j8lr j8lr', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s5',  'SSR4RSSR8',   'm44', 'j4rl j4lr j4rl j4lr | j8r j8l j8r j8l j8r j8l j8r j8l', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s6',  'SSR8RSSR8',   'm44', 'j8lr j8lr j8lr j8lr | j8r j8l j8r j8l j8r j8l j8r j8l', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s7',  'SSR8RSSR8',   'm44', 'j8r j8l j8r j8l j8r j8l j8r j8l | j8lr j8lr j8lr j8lr', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s8',  'SSR8RSSR16',  'm44', 'j8lr j8lr j8lr j8lr | j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s9',  'SSR8RSSR16',  'm44', 'j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l j16r j16l | j8lr j8lr j8lr j8lr', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s10', 'SSR16RSSR16', 'm44', 'j16r j16l j16l j16r j16r j16l j16l j16r | j16r j16l j16r j16l j16r j16l j16r j16l', 0, 0, 0, 0, 0, '', '', '', '', ''),
    ('s11', 'SSR16RSSR16', 'm44', 'j16r j16l j16r j16l j16r j16l j16r j16l | j16l j16r j16r j16l j16l j16r j16r j16l', 0, 0, 0, 0, 0, '', '', '', '', '');
